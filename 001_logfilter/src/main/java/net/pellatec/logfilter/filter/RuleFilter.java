/*
 * Turns one JSON rule object into a Log4j filter that tests a single property of an event. On a
 * match it answers the rule's action; otherwise it answers NEUTRAL, which leaves the decision to
 * the next filter.
 */
package net.pellatec.logfilter.filter;

import com.google.gson.JsonObject;

import java.util.function.Predicate;
import java.util.regex.Pattern;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.filter.AbstractFilter;

/** One configured rule as a Log4j filter. */
public final class RuleFilter extends AbstractFilter {
    private final Predicate<LogEvent> matcher;

    private RuleFilter(Predicate<LogEvent> matcher, Result onMatch) {
        super(onMatch, Result.NEUTRAL);
        this.matcher = matcher;
    }

    /**
     * Bad input throws a RuntimeException, which LogFilterEngine catches and skips: a missing
     * field yields null, on which getAsString fails; unknown enum names throw; and a regex such as
     * ( throws PatternSyntaxException.
     */
    public static RuleFilter of(JsonObject rule) {
        FilterRuleType type = FilterRuleType.valueOf(rule.get("type").getAsString());
        String value = rule.get("value").getAsString();
        FilterAction action = FilterAction.valueOf(rule.get("action").getAsString());
        Pattern pattern = type.name().endsWith("REGEX") ? Pattern.compile(value) : null;
        // Log4j's Level.valueOf ignores case, so debug yields DEBUG.
        Level level = type == FilterRuleType.LEVEL ? Level.valueOf(value) : null;
        return new RuleFilter(switch (type) {
            // find matches anywhere in the text, so spam \d hits "a spam 4"; the regex types need
            // ^ to anchor at the start.
            case MESSAGE_REGEX -> event -> pattern.matcher(event.getMessage().getFormattedMessage()).find();
            case LOGGER_NAME -> event -> value.equals(event.getLoggerName());
            case LOGGER_REGEX -> event -> pattern.matcher(event.getLoggerName()).find();
            case LEVEL -> event -> event.getLevel() == level;
        }, action == FilterAction.ALLOW ? Result.ACCEPT : Result.valueOf(action.name()));
    }

    @Override
    public Result filter(LogEvent event) {
        return matcher.test(event) ? getOnMatch() : getOnMismatch();
    }
}
