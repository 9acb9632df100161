// Stand-in for NeoForge.
package net.neoforged.neoforgespi.coremod;

import cpw.mods.modlauncher.api.ITransformer;

public interface ICoreMod {
	Iterable<? extends ITransformer<?>> getTransformers();
}
