/*
 * Checks that a NeoForge core mod writes the default rule file under gameDir and returns no
 * transformers, and that it does nothing once the early-bootstrap property is set.
 */
package net.pellatec.logfilter.neoforge;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LogFilterCoreModTest {
	@Test
	void initializesFromConfigDirUnlessEarlyBootstrapRan(@TempDir Path dir) throws Exception {
		System.setProperty("gameDir", dir.toString());
		assertEquals(List.of(), new LogFilterCoreMod().getTransformers());
		assertEquals("{\"rules\": []}", Files.readString(dir.resolve("config/logfilter.json")));
		System.setProperty("gameDir", dir.resolve("b").toString());
		System.setProperty("net.pellatec.logfilter.neoforgeEarlyBootstrap", "TRUE");
		new LogFilterCoreMod().getTransformers();
		// The absent b directory shows that initialization was skipped.
		assertFalse(Files.exists(dir.resolve("b")));
	}
}
