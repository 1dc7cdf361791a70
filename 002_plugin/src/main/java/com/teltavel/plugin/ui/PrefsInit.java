/*
 * Opens one named, private SharedPreferences file of the app; both of and init build a new wrapper
 * on every call.
 */
package com.teltavel.plugin.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * One named SharedPreferences store of the app.
 */
public class PrefsInit {
    public final SharedPreferences sharedPreferences;

    private PrefsInit(String name) {
        // MODE_PRIVATE limits the file to this app.
        sharedPreferences = Utils.getApp().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static PrefsInit of(String name) {
        return new PrefsInit(name);
    }

    public static PrefsInit init(String name) {
        return of(name);
    }
}
