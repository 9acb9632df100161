// Stand-in for NeoForge.
package net.neoforged.neoforgespi;

public interface ILaunchContext {
}
