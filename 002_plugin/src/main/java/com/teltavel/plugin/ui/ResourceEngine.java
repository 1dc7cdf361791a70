/*
 * An eviction listener that owns a recycler, which either recycles a resource at once or posts the
 * recycling to the main thread.
 */
package com.teltavel.plugin.ui;

import android.os.Handler;
import android.os.Looper;

/**
 * Takes the resources that the cache evicts and recycles them.
 */
public class ResourceEngine implements ResourceCache.EvictionListener {
    public final Recycler recycler = new Recycler();

    public static class Recycler {
        /**
         * Bound to the main looper, so posted recycles run on the main thread whichever thread
         * calls recycle.
         */
        public final Handler handler = new Handler(Looper.getMainLooper());

        /**
         * Recycles now, or on the main thread's next turn when forceNextFrame is set, so a resource
         * being drawn is not recycled under it.
         */
        public void recycle(Resource<?> resource, boolean forceNextFrame) {
            if (forceNextFrame) {
                handler.post(resource::recycle);
            } else {
                resource.recycle();
            }
        }
    }
}
