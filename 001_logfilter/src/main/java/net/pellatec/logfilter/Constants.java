/*
 * Holds the mod's shared id, display name, config file name and a single logger named after the
 * display name; the class cannot be instantiated.
 */
package net.pellatec.logfilter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class Constants {
    public static final String MOD_ID = "logfilter";
    public static final String MOD_NAME = "LogFilter";
    public static final Logger LOG = LoggerFactory.getLogger(MOD_NAME);
    public static final String CONFIG_FILE_NAME = "logfilter.json";

    private Constants() {
    }
}
