package com.teltavel.plugin.ui;

import android.os.SystemClock;

public class TimeSync {
    public long syncTime;
    // Built with the plug-in's globals when the app starts.
    public final long startTime = SystemClock.elapsedRealtime();

    public TimeSync() {
        PrefsInit.init("ModPluginTimeSynPrefs");
    }

    /**
     * Synchronized on the instance, so concurrent callers are serialized.
     */
    public synchronized long now() {
        return Clock.now();
    }
}
