/*
 * Loads the JSON rule list from the config directory, writing an empty list first if the file is
 * missing. It builds one RuleFilter per rule and attaches all of them, as a single composite
 * filter, to the root and named logger configs of the current Log4j context.
 */
package net.pellatec.logfilter;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.pellatec.logfilter.filter.RuleFilter;
import org.apache.logging.log4j.core.Filter;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.filter.CompositeFilter;

public final class LogFilterEngine {
    public static void initialize(Path configDir) {
        Path file = configDir.resolve(Constants.CONFIG_FILE_NAME);
        List<Filter> rules = new ArrayList<>();
        try {
            if (Files.notExists(file)) {
                Files.createDirectories(configDir);
                Files.writeString(file, "{\"rules\": []}");
            }
            // Lenient parsing accepts unquoted keys; a missing rules array, a non-object root or a
            // syntax error lands in the outer catch, and then no filter is installed.
            for (JsonElement rule : JsonParser.parseString(Files.readString(file)).getAsJsonObject().getAsJsonArray("rules")) {
                try {
                    rules.add(RuleFilter.of(rule.getAsJsonObject()));
                } catch (RuntimeException e) {
                    Constants.LOG.warn("Skipping rule {} in {}: {}", rule, file, e.toString());
                }
            }
        } catch (Exception e) {
            Constants.LOG.error("Could not read {}, no filter installed: {}", file, e.toString());
            return;
        }
        LoggerContext context = LoggerContext.getContext(false);
        // The composite stops at the first rule that answers ACCEPT or DENY, so earlier rules take
        // precedence over later ones.
        Filter filter = CompositeFilter.createFilters(rules.toArray(Filter[]::new));
        context.getConfiguration().getRootLogger().addFilter(filter);
        // The empty name belongs to the root config, which got the filter above; addFilter merges
        // with filters already present, so a second call without a reconfigure stacks the rules.
        context.getConfiguration().getLoggers().values().stream().filter(loggerConfig -> !loggerConfig.getName().isEmpty())
                .forEach(loggerConfig -> loggerConfig.addFilter(filter));
        context.updateLoggers();
        Constants.LOG.info("Installed {} rules from {}", rules.size(), file);
    }
}
