// Stand-in for NeoForge.
package net.neoforged.neoforgespi.locating;

public enum IncompatibleFileReporting {
	WARN_ALWAYS
}
