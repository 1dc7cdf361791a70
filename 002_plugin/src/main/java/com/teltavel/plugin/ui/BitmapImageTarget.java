package com.teltavel.plugin.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Image target that puts its resource on an ImageView as a Bitmap.
 */
public class BitmapImageTarget extends ImageTarget {
    public BitmapImageTarget(ImageView view) {
        super(view);
    }

    /**
     * The resource must be a Bitmap; ImageRequest.into unwraps a BitmapDrawable when the transcode
     * class is Bitmap.
     */
    @Override
    public void setResource(Object resource) {
        ((ImageView) view).setImageBitmap((Bitmap) resource);
    }
}
