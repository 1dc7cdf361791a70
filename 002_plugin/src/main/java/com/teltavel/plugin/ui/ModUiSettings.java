/*
 * Reads mod switches from the default MMKV store under keys built by modKey, and falls back to the
 * configured state when none is stored.
 */
package com.teltavel.plugin.ui;

import com.teltavel.plugin.main.logic.model.ModConfig;
import com.tencent.mmkv.MMKV;

/**
 * The settings store (MMKV) and the panel's switch state.
 */
public class ModUiSettings {
    public ModUiState uiState;

    public MMKV get() {
        return MMKV.defaultMMKV();
    }

    /**
     * Whether the mod is on: as last switched in the panel, else as configured.
     */
    public boolean isModEnabled(ModConfig.ModDTO mod) {
        return get().decodeBool(modKey(mod.number), mod.enable_state);
    }

    /**
     * One key per mod number; for example, number 12 gives mod_12.
     */
    public static String modKey(String number) {
        return "mod_" + number;
    }
}
