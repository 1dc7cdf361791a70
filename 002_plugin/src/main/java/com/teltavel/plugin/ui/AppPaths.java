/*
 * Creates the plug-in's private, data and cache folders under the game's storage when constructed.
 */
package com.teltavel.plugin.ui;

import android.content.Context;

import java.io.File;

/**
 * The plug-in's folders inside the game's private storage.
 */
public class AppPaths {
    public final File pluginDir;
    public final File dataDir;
    public final File cacheDir;

    public AppPaths(Context context) {
        pluginDir = context.getDir("mod_plugin", Context.MODE_PRIVATE);
        dataDir = new File(context.getFilesDir(), "mod_plugin");
        cacheDir = new File(context.getCacheDir(), "mod_plugin");
        // mkdirs also returns false when the folder already exists; its result is not checked
        // here.
        dataDir.mkdirs();
        cacheDir.mkdirs();
    }
}
