/*
 * A lazily built singleton holding the status bar height read from the system dimension; ready
 * becomes true once it is filled in.
 */
package com.teltavel.plugin.ui;

import android.content.res.Resources;

import com.blankj.utilcode.util.Utils;

/**
 * The screen's facts that the icon's bounds need.
 */
public class ScreenState {
    private static ScreenState instance;

    public boolean ready;
    public int statusBarHeight;

    /**
     * synchronized, so two threads cannot both build the instance.
     */
    public static synchronized ScreenState getInstance() {
        if (instance == null) {
            instance = new ScreenState();
            Resources resources = Utils.getApp().getResources();
            // The dimension is looked up by name in the android package. 0 means it was not found,
            // and the height then stays 0.
            int id = resources.getIdentifier("status_bar_height", "dimen", "android");
            instance.statusBarHeight = id > 0 ? resources.getDimensionPixelSize(id) : 0;
            instance.ready = true;
        }
        return instance;
    }
}
