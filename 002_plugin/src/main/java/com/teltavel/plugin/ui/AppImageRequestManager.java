/*
 * ImageRequestManager subtype that GlideProvider creates over the application context.
 */
package com.teltavel.plugin.ui;

import android.content.Context;

/**
 * The request manager of the application context.
 */
public class AppImageRequestManager extends ImageRequestManager {
    public AppImageRequestManager(Context context) {
        super(context);
    }
}
