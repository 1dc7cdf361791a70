/*
 * Collects the options of one image request. Each option that gets set also sets its own bit in
 * fields, so a caller can tell a set option from a default value. The setters change this object
 * and return it, so calls chain. copy gives a shallow clone that can be changed on its own.
 */
package com.teltavel.plugin.ui;

import android.widget.ImageView;

/**
 * The options of an image request: which of them are set, the size and the transformation.
 */
public class ImageRequestOptions implements Cloneable {
    /**
     * Bit flags that are OR-ed into fields and tested by isSet. For example, after override,
     * isSet(fields, OVERRIDE) is true because 512 & 512 is not 0.
     */
    public static final int OVERRIDE = 512;
    public static final int TRANSFORMATION = 2048;

    public int fields;
    /**
     * Stays at -1 until override sets a size.
     */
    public int overrideWidth = -1;
    public int overrideHeight = -1;
    public ImageView.ScaleType transformation;
    // A transformation may be chosen from the target view's scale type.
    public boolean transformationAllowed = true;

    public static boolean isSet(int fields, int flag) {
        return (fields & flag) != 0;
    }

    public ImageRequestOptions override(int width, int height) {
        overrideWidth = width;
        overrideHeight = height;
        fields |= OVERRIDE;
        return this;
    }

    public ImageRequestOptions copy() {
        try {
            // Object.clone copies the fields shallowly. The catch cannot run, because the class
            // implements Cloneable.
            return (ImageRequestOptions) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    public ImageRequestOptions optionalCenterCrop() {
        return transform(ImageView.ScaleType.CENTER_CROP);
    }

    public ImageRequestOptions optionalCenterInside() {
        return transform(ImageView.ScaleType.CENTER_INSIDE);
    }

    public ImageRequestOptions optionalFitCenter() {
        return transform(ImageView.ScaleType.FIT_CENTER);
    }

    /**
     * Only the last scale type chosen is kept: each call overwrites transformation and sets the
     * TRANSFORMATION bit.
     */
    private ImageRequestOptions transform(ImageView.ScaleType scaleType) {
        transformation = scaleType;
        fields |= TRANSFORMATION;
        return this;
    }
}
