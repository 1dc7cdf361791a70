package com.teltavel.plugin.ui;

/**
 * ResourceLruCache weighs each entry by getSize when it decides what to evict.
 */
public interface Resource<Z> {

    /**
     * Returns the size of the resource, used for cache sizing.
     */
    int getSize();

    /**
     * Returns the {@link Class} of the wrapped resource.
     */
    Class<Z> getResourceClass();

    /**
     * Returns the wrapped resource.
     */
    Z get();

    /**
     * Recycles the wrapped resource.
     */
    void recycle();
}
