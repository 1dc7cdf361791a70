/*
 * Wraps a context and its resources so dialogs can inflate layouts and convert dp to pixels.
 */
package com.teltavel.plugin.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;

import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.Utils;

/**
 * The plug-in's resources as a dialog uses them: layouts and dp sizes.
 */
public class PluginContext {
    public final Context context;
    public final Resources resources;

    public PluginContext(Context context) {
        this.context = context;
        this.resources = context.getResources();
    }

    public int dpToPx(float dp) {
        // Rounds to the nearest pixel; for example, 10 dp at density 2.75 gives 27.5, which rounds
        // to 28.
        return Math.round(dp * resources.getDisplayMetrics().density);
    }

    /**
     * Inflates a layout with the dialog's theme, or with the app's when themed is false.
     */
    public View inflate(boolean themed, int layoutId) {
        try {
            // No parent is passed, so the root view's layout params from the layout file are not
            // applied.
            return LayoutInflater.from(themed ? context : Utils.getApp()).inflate(layoutId, null);
        } catch (InflateException | Resources.NotFoundException e) {
            // Inflate errors and missing-resource errors are rethrown as ReflectException, which
            // MainDialog.bindContentView catches.
            throw new ReflectUtils.ReflectException(e);
        }
    }
}
