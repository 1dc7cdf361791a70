/*
 * Returns the application's asset manager, through the app instance that Utils holds.
 */
package com.teltavel.plugin.ui;

import android.content.res.AssetManager;

import com.blankj.utilcode.util.Utils;

public class ResourceUtils {
    public static AssetManager getAssets() {
        return Utils.getApp().getAssets();
    }
}
