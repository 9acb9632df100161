package net.pellatec.logfilter.neoforge;

import cpw.mods.modlauncher.api.ITransformer;

import java.util.List;

import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforgespi.coremod.ICoreMod;
import net.pellatec.logfilter.Constants;
import net.pellatec.logfilter.LogFilterEngine;

/**
 * Core mod without transformers that initializes the LogFilter engine
 * from the config directory while NeoForge collects core mod transformers.
 */
public final class LogFilterCoreMod implements ICoreMod {
	@Override
	public Iterable<? extends ITransformer<?>> getTransformers() {
		// Only the value "true", in any case, skips this; unset or other values initialize.
		if (!Boolean.getBoolean(Constants.EARLY_BOOTSTRAP_PROPERTY)) {
			LogFilterEngine.initialize(FMLPaths.CONFIGDIR.get());
		}
		// Returns no transformers; only the initialization side effect above matters.
		return List.of();
	}
}
