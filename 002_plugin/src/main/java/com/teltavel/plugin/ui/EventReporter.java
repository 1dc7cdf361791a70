/*
 * Keeps every reported event in memory and logs it.
 */
package com.teltavel.plugin.ui;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the plug-in's events. Sending them to a statistics server is not part of this build:
 * each event is kept and written to the log.
 */
public class EventReporter {
    public final List<EventBuilder> events = new ArrayList<>();

    /**
     * Synchronized so reports from several threads cannot corrupt the list; immediately only
     * changes the log prefix.
     */
    public synchronized void report(EventBuilder event, boolean immediately) {
        events.add(event);
        Log.i("EventReporter", (immediately ? "now " : "queued ") + event);
    }
}
