package net.pellatec.logfilter.filter;

/**
 * Resulting decision when a filter matches.
 */
public enum FilterAction {
    /** Drop the log event. */
    DENY,
    /** Allow the log event to continue. */
    ALLOW,
    /** Do nothing, letting other filters decide. */
    NEUTRAL
}
