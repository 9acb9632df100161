/*
 * Checks the bootstrap service's call order: findCandidates fails before onLoad runs; onLoad
 * creates the config file and sets the early-bootstrap flag; afterwards the locator hands an
 * existing path to the pipeline.
 */
package net.pellatec.logfilter.bootstrap;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Optional;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LogFilterBootstrapServiceTest {
    @Test
    void onLoadStartsTheEmbeddedEngineThenItsJarIsHandedOn(@TempDir Path dir) throws Exception {
        var service = new LogFilterBootstrapService();
        assertThrows(IllegalStateException.class, () -> service.findCandidates(null, null));
        service.onLoad(key -> Optional.of(dir), Set.of());
        assertTrue(Files.exists(dir.resolve("config/logfilter.json")));
        // clearProperty returns the old value and also keeps the flag from leaking into other
        // tests.
        assertEquals("true", System.clearProperty("net.pellatec.logfilter.neoforgeEarlyBootstrap"));
        Path[] found = new Path[1];
        service.findCandidates(null, (path, attributes, reporting) -> found[0] = path);
        assertTrue(Files.exists(found[0]));
    }
}
