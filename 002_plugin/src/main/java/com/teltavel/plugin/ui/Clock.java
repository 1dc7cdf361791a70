package com.teltavel.plugin.ui;

import android.os.SystemClock;

/**
 * Holds the wall-clock and elapsed-realtime values taken when this class is first loaded.
 */

public class Clock {
    /**
     * Both values are captured once, when the class is loaded.
     */
    public static long wallClockStart = System.currentTimeMillis();
    public static long elapsedStart = SystemClock.elapsedRealtime();

    /**
     * Returns the start wall-clock time advanced by the realtime elapsed since then.
     */
    public static long now() {
        return wallClockStart + (SystemClock.elapsedRealtime() - elapsedStart);
    }
}
