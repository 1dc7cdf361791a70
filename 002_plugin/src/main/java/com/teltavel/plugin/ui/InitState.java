/*
 * Holds the native core, plus volatile flags for what it reported, so other threads see updates.
 * applyMod passes one mod switch to the core and, when asked, stores it under the mod's key.
 */
package com.teltavel.plugin.ui;

import com.teltavel.plugin.main.NativeCore;

/**
 * Holds the native core and what it reported: registration and hooking.
 */
public class InitState {
    public final NativeCore nativeCore;
    public volatile boolean jniRegistered;
    public volatile boolean hookSucceeded;

    public InitState(NativeCore nativeCore) {
        this.nativeCore = nativeCore;
    }

    /**
     * Switches one mod in the native core. A switch made in the panel is remembered in the
     * settings store, so the panel shows it again.
     */
    public boolean applyMod(String number, boolean enabled, int type, boolean remember) {
        boolean accepted = nativeCore.invokeModPluginFeatures(number, enabled, type);
        // The choice is stored whether or not the core accepted it, and the core's answer is still
        // returned.
        if (remember) {
            AppContext.globals.settings.get().encode(ModUiSettings.modKey(number), enabled);
        }
        return accepted;
    }
}
