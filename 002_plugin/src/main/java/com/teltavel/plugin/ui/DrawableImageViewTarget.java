/*
 * Image target that shows each loaded resource in its ImageView; a non-Drawable resource throws
 * ClassCastException.
 */
package com.teltavel.plugin.ui;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class DrawableImageViewTarget extends ImageTarget{
    public DrawableImageViewTarget(ImageView view) {
        super(view);
    }

    @Override
    public void setResource(Object resource) {
        ((ImageView)this.view).setImageDrawable((Drawable) resource);
    }
}
