package com.teltavel.plugin.ui;

public class TimeSync {
    public long syncTime;

    public TimeSync() {
        PrefsInit.init("ModPluginTimeSynPrefs");
    }

    /**
     * Synchronized on the instance, so concurrent callers are serialized.
     */
    public synchronized long now() {
        long time = Clock.now();
        return time;
    }
}
