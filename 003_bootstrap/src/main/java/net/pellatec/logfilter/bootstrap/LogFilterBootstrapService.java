/*
 * Extracts a JAR bundled as a resource into a temporary directory, loads an engine class from it
 * through a child class loader and calls its static initialize method with the game's config
 * directory. It then offers the same extracted JAR to the mod discovery pipeline. Both steps share
 * static fields, so onLoad must succeed before findCandidates runs, or findCandidates throws. No
 * bytecode transformers are registered.
 */
package net.pellatec.logfilter.bootstrap;

import cpw.mods.modlauncher.api.IEnvironment;
import cpw.mods.modlauncher.api.ITransformationService;
import cpw.mods.modlauncher.api.ITransformer;
import cpw.mods.modlauncher.api.IncompatibleEnvironmentException;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.Set;

import net.neoforged.neoforgespi.ILaunchContext;
import net.neoforged.neoforgespi.locating.IDiscoveryPipeline;
import net.neoforged.neoforgespi.locating.IModFileCandidateLocator;
import net.neoforged.neoforgespi.locating.IncompatibleFileReporting;
import net.neoforged.neoforgespi.locating.ModFileDiscoveryAttributes;

public final class LogFilterBootstrapService implements ITransformationService, IModFileCandidateLocator {
    private static final String EMBEDDED_MAIN_JAR = "/META-INF/jars/logfilter-main.jar";
    private static final String BOOTSTRAP_PROPERTY = "net.pellatec.logfilter.neoforgeEarlyBootstrap";

    /**
     * The parent is this class's own loader, so classes the engine needs but the extracted JAR
     * lacks are looked up there first.
     */
    private static URLClassLoader logFilterClassLoader;
    private static Path extractedMainJar;

    @Override
    public String name() {
        return "logfilterbootstrap";
    }

    @Override
    public void onLoad(IEnvironment environment, Set<String> otherServices) throws IncompatibleEnvironmentException {
        // With no game directory in the environment, this falls back to the absolute working
        // directory, so the engine gets ./config.
        Path gameDir = environment.getProperty(IEnvironment.Keys.GAMEDIR.get())
                .orElseGet(() -> Paths.get(".").toAbsolutePath());

        try {
            Path mainJar = extractMainJar();
            logFilterClassLoader = new URLClassLoader(
                    new URL[]{mainJar.toUri().toURL()},
                    LogFilterBootstrapService.class.getClassLoader());
            // Passing true runs the engine's static initializers now, under the child loader.
            Class<?> engine = Class.forName(
                    "net.pellatec.logfilter.LogFilterEngine",
                    true,
                    logFilterClassLoader);
            engine.getMethod("initialize", Path.class).invoke(null, gameDir.resolve("config"));
            System.setProperty(BOOTSTRAP_PROPERTY, "true");
        } catch (IOException | ClassNotFoundException | NoSuchMethodException
                | IllegalAccessException | InvocationTargetException e) {
            // Any failure, including an exception thrown inside initialize, marks the environment
            // incompatible; the message carries only the cause's toString.
            throw new IncompatibleEnvironmentException(
                    "LogFilter bootstrap could not initialize the main LogFilter JAR: " + e);
        }
    }

    private static Path extractMainJar() throws IOException {
        // Each call makes a fresh directory, so an earlier extraction is never overwritten.
        Path tempDir = Files.createTempDirectory("logfilter-bootstrap-");
        Path target = tempDir.resolve("logfilter-main.jar");
        // The directory is registered before the file; deleteOnExit works in reverse order, so the
        // file goes first and the directory is empty when removed.
        tempDir.toFile().deleteOnExit();
        target.toFile().deleteOnExit();

        try (InputStream input = LogFilterBootstrapService.class.getResourceAsStream(EMBEDDED_MAIN_JAR)) {
            if (input == null) {
                throw new IOException("Embedded LogFilter mod JAR is missing");
            }
            Files.copy(input, target, StandardCopyOption.REPLACE_EXISTING);
        }

        extractedMainJar = target;
        return target;
    }

    @Override
    public void findCandidates(ILaunchContext context, IDiscoveryPipeline pipeline) {
        // Null here means onLoad has not extracted the JAR.
        if (extractedMainJar == null) {
            throw new IllegalStateException("LogFilter bootstrap has not extracted the main mod JAR");
        }
        pipeline.addPath(extractedMainJar,
                ModFileDiscoveryAttributes.DEFAULT,
                IncompatibleFileReporting.WARN_ALWAYS);
    }

    @Override
    public void initialize(IEnvironment environment) {
    }

    @Override
    public List<? extends ITransformer<?>> transformers() {
        // An empty list, so no classes are transformed.
        return List.of();
    }
}
