/*
 * Creates a new request manager on each call, over the application context, so no request holds on
 * to an activity.
 */
package com.teltavel.plugin.ui;

import android.content.Context;

/**
 * Entry to the plug-in's image requests.
 */
public class GlideProvider {
    public static ImageRequestManager with(Context context) {
        return new AppImageRequestManager(context.getApplicationContext());
    }
}
