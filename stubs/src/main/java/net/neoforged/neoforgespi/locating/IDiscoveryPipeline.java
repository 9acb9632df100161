// Stand-in for NeoForge.
package net.neoforged.neoforgespi.locating;

import java.nio.file.Path;

public interface IDiscoveryPipeline {
	/**
	 * Returns nothing here, while NeoForge's addPath returns an Optional of the mod file it added.
	 */
	void addPath(Path path, ModFileDiscoveryAttributes attributes, IncompatibleFileReporting reporting);
}
