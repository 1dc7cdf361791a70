/*
 * A volatile static flag that StartupTask sets and ModuleManager.refresh clears.
 */
package com.teltavel.plugin.ui;

/**
 * The mod state check: pending until the module manager has refreshed it.
 */
public class ModStatus {
    public static volatile boolean pending;
}
