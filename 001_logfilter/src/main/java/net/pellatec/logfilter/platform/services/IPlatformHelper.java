package net.pellatec.logfilter.platform.services;

import java.nio.file.Path;

/**
 * Basic abstraction around platform specific APIs.
 */
public interface IPlatformHelper {

    /**
     * Gets the name of the current platform.
     *
     * @return the friendly platform name provided by the loader.
     */
    String getPlatformName();

    /**
     * Checks whether a mod is loaded at runtime.
     *
     * @param modId The target mod id.
     * @return {@code true} if the mod is loaded; {@code false} otherwise.
     */
    boolean isModLoaded(String modId);

    /**
     * Checks whether we are running in a development environment.
     *
     * @return {@code true} when a development environment is active.
     */
    boolean isDevelopmentEnvironment();

    /**
     * Resolves the directory where configuration files should be stored.
     *
     * @return the platform specific config directory path.
     */
    Path getConfigDir();
}
