/*
 * Hands out image requests tied to one context; asDrawable starts a request whose result type is
 * Drawable.
 */
package com.teltavel.plugin.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Starts image requests for one context.
 */
public class ImageRequestManager {
    public final Context context;

    public ImageRequestManager(Context context) {
        this.context = context;
    }

    public ImageRequest asDrawable() {
        return new ImageRequest(context, Drawable.class);
    }
}
