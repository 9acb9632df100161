package net.pellatec.logfilter.filter;

/**
 * Supported rule matchers in the configuration.
 */
public enum FilterRuleType {
    MESSAGE_REGEX,
    LOGGER_NAME,
    LOGGER_REGEX,
    LEVEL
}
