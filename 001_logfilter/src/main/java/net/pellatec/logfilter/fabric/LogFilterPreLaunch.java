/*
 * Starts the log filter engine during Fabric's pre-launch phase, which runs before ordinary mod
 * initializers, passing it the loader's config directory.
 */
package net.pellatec.logfilter.fabric;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.entrypoint.PreLaunchEntrypoint;
import net.pellatec.logfilter.LogFilterEngine;

public class LogFilterPreLaunch implements PreLaunchEntrypoint {
    @Override
    public void onPreLaunch() {
        LogFilterEngine.initialize(FabricLoader.getInstance().getConfigDir());
    }
}
