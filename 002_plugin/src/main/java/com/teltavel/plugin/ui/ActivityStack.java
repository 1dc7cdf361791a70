/*
 * Keeps weak references to resumed activities, newest last, so tracking them never keeps a
 * destroyed activity in memory.
 */
package com.teltavel.plugin.ui;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Stack;

/**
 * Resumed activities, the latest last.
 */
public class ActivityStack {
    public final Stack<WeakReference<Activity>> activities = new Stack<>();

    /**
     * The latest resumed activity that is still alive, or null.
     */
    public Activity current() {
        // Walks from the top down and skips references whose activity has been collected; an empty
        // stack gives null.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i).get();
            if (activity != null) {
                return activity;
            }
        }
        return null;
    }

    public void remove(Activity activity) {
        Iterator<WeakReference<Activity>> it = activities.iterator();
        while (it.hasNext()) {
            Activity item = it.next().get();
            // Matches by identity and removes every entry for that activity, pruning collected
            // entries on the way.
            if (item == null || item == activity) {
                it.remove();
            }
        }
    }
}
