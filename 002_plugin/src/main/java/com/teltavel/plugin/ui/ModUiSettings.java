package com.teltavel.plugin.ui;

import com.tencent.mmkv.MMKV;

/**
 * The settings store (MMKV) and the panel's switch state.
 */
public class ModUiSettings {
    public ModUiState uiState;

    public MMKV get() {
        return MMKV.defaultMMKV();
    }

    public static String modKey(String number) {
        return "mod_" + number;
    }
}
