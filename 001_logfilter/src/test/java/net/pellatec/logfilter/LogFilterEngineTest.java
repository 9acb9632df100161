/*
 * Runs the Fabric prelaunch path against a rule file in a temporary game dir, then builds events
 * and checks which ones the root config's filters deny. Finally it checks that a file that fails
 * to parse installs nothing.
 */
package net.pellatec.logfilter;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import net.pellatec.logfilter.fabric.LogFilterPreLaunch;
import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.impl.Log4jLogEvent;
import org.apache.logging.log4j.message.SimpleMessage;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LogFilterEngineTest {
    /**
     * Only the root config's filters are consulted, so logger levels play no part; true means some
     * rule returned DENY.
     */
    private static boolean dropped(Level level, String logger, String message) {
        return LoggerContext.getContext(false).getConfiguration().getRootLogger().isFiltered(Log4jLogEvent.newBuilder()
                .setLevel(level).setLoggerName(logger).setMessage(new SimpleMessage(message)).build());
    }

    @Test
    void preLaunchInstallsTheRulesInOrderSkippingBadOnes(@TempDir Path dir) throws Exception {
        Path file = Files.createDirectories(dir.resolve("config")).resolve("logfilter.json");
        // After text-block and JSON unescaping, each run of four backslashes reaches the regex as
        // one backslash, giving spam \d and ^net\.x; the regex ( fails to compile, so that rule is
        // skipped.
        Files.writeString(file, """
                {rules: [{type: LOGGER_NAME, value: kept, action: ALLOW}, {type: MESSAGE_REGEX, value: 'spam \\\\d', action: DENY},
                {type: LOGGER_NAME, value: a.B, action: DENY}, {type: LOGGER_REGEX, value: '^net\\\\.x', action: DENY},
                {type: LEVEL, value: DEBUG, action: NEUTRAL}, {type: LEVEL, value: debug, action: DENY},
                {type: MESSAGE_REGEX, value: '(', action: DENY}]}""");
        // The FabricLoader stub builds its config dir from this property, so it resolves to the
        // folder written above.
        System.setProperty("gameDir", dir.toString());
        new LogFilterPreLaunch().onPreLaunch();
        assertTrue(dropped(Level.INFO, "c", "a spam 4"));
        assertTrue(dropped(Level.INFO, "a.B", ""));
        assertTrue(dropped(Level.INFO, "net.x.Y", ""));
        // The DEBUG rule before this one is NEUTRAL, so the lowercase debug DENY rule is the one
        // that decides.
        assertTrue(dropped(Level.DEBUG, "c", ""));
        // The first rule accepts the logger named kept before any DENY rule is reached.
        assertFalse(dropped(Level.DEBUG, "kept", ""));
        // No rule matches: the name is not exactly a.B, the ^ anchor fails and the message has no
        // digit.
        assertFalse(dropped(Level.TRACE, "a.B.net.x", "spam ("));

        LoggerContext.getContext(false).reconfigure();
        // reconfigure dropped the earlier filters, and the missing closing bracket makes the parse
        // fail, so no filter is added.
        Files.writeString(file, "{rules: [{type: LEVEL, value: INFO, action: DENY}");
        LogFilterEngine.initialize(file.getParent());
        assertFalse(dropped(Level.INFO, "c", ""));
    }
}
