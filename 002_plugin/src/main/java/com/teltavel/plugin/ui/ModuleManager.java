/*
 * Copies each mod's stored switch into its config, then clears the pending flag and marks the
 * state as verified.
 */
package com.teltavel.plugin.ui;

import com.teltavel.plugin.main.logic.model.ModConfig;

/**
 * Brings the mod list up to date with the settings store, once per process.
 */
public class ModuleManager {
    public void refresh() {
        // enable_state is overwritten, so afterwards the config matches the store.
        for (ModConfig.ModDTO mod : AppContext.globals.modConfig.mod) {
            mod.enable_state = AppContext.globals.settings.isModEnabled(mod);
        }
        ModStatus.pending = false;
        VerifyState.verified = true;
    }
}
