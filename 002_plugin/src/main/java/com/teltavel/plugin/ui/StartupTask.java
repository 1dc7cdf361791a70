/*
 * A Runnable that installs a new ModStatus and sets the static pending flag, which
 * ModuleManager.refresh clears later.
 */
package com.teltavel.plugin.ui;

/**
 * Runs once per process at the first activity callback: marks the mod state as pending, so the
 * next callback in the main process refreshes it.
 */
public class StartupTask implements Runnable {
    public final ModDialogLifecycle lifecycle;

    public StartupTask(ModDialogLifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    @Override
    public void run() {
        AppContext.globals.modStatus = new ModStatus();
        // pending is static, so it is set on the class, not on the new instance.
        ModStatus.pending = true;
    }
}
