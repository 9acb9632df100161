// Stand-in launcher for Fabric Loader and NeoForge.
package net.pellatec.logfilter.stubs;

import com.google.gson.JsonParser;
import cpw.mods.modlauncher.api.IEnvironment;
import cpw.mods.modlauncher.api.ITransformationService;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.ServiceLoader;
import java.util.Set;

import net.fabricmc.loader.api.entrypoint.PreLaunchEntrypoint;
import net.neoforged.neoforgespi.coremod.ICoreMod;
import net.neoforged.neoforgespi.locating.IModFileCandidateLocator;
import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;

public final class Launcher {
	public static void main(String[] args) throws Exception {
		System.setProperty("log4j2.level", "ALL");
		var jars = new ArrayList<>(List.of(Path.of(args[1])));
		var loader = new URLClassLoader(new URL[]{jars.get(0).toUri().toURL()});
		if (args[0].equals("fabric")) {
			// Reads preLaunch entries only as class-name strings; Fabric Loader also allows entry
			// objects that name an adapter, and getAsString throws on those.
			for (var name : JsonParser.parseReader(new InputStreamReader(loader.getResourceAsStream("fabric.mod.json")))
					.getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray("preLaunch")) {
				System.out.println("onPreLaunch: " + name);
				((PreLaunchEntrypoint) loader.loadClass(name.getAsString()).getConstructor().newInstance()).onPreLaunch();
			}
		} else {
			// Answers every key with the gameDir path, whereas ModLauncher resolves each key to
			// its own value.
			IEnvironment environment = key -> Optional.of(Path.of(System.getProperty("gameDir", "")));
			for (var service : ServiceLoader.load(ITransformationService.class, loader)) {
				System.out.println("onLoad, initialize, transformers: " + service.name());
				service.onLoad(environment, Set.of());
				service.initialize(environment);
				service.transformers();
			}
			for (var locator : ServiceLoader.load(IModFileCandidateLocator.class, loader)) {
				System.out.println("findCandidates: " + locator);
				locator.findCandidates(null, (path, attributes, reporting) -> jars.add(path));
			}
			for (var jar : jars) {
				for (var coreMod : ServiceLoader.load(ICoreMod.class, new URLClassLoader(new URL[]{jar.toUri().toURL()}))) {
					System.out.println("getTransformers: " + coreMod);
					coreMod.getTransformers();
				}
			}
		}
		new BufferedReader(new InputStreamReader(System.in)).lines().map(line -> line.split(" ", 3))
				.forEach(parts -> LogManager.getLogger(parts[1]).log(Level.valueOf(parts[0]), parts[2]));
	}
}
