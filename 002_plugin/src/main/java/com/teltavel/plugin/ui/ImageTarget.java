/*
 * Base class for views that receive a request's result; each subclass decides how setResource puts
 * the resource into view.
 */
package com.teltavel.plugin.ui;

import android.view.View;

/**
 * A view that an image request delivers its resource to.
 */
public abstract class ImageTarget {
    public final View view;

    public ImageTarget(View view) {
        this.view = view;
    }

    public abstract void setResource(Object resource);
}
