package net.pellatec.logfilter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class Constants {
	public static final String MOD_ID = "logfilter";
	public static final String MOD_NAME = "LogFilter";
	public static final Logger LOG = LoggerFactory.getLogger(MOD_NAME);

	/**
	 * Resolves to "logfilter.json", so changing MOD_ID also renames the config file the engine
	 * reads.
	 */
	public static final String CONFIG_FILE_NAME = MOD_ID + ".json";

	/**
	 * System property that, when set to true, makes the NeoForge core mod
	 * skip its own engine initialization.
	 */
	public static final String EARLY_BOOTSTRAP_PROPERTY = "net.pellatec.logfilter.neoforgeEarlyBootstrap";

	private Constants() {
	}
}
