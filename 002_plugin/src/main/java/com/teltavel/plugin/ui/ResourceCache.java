/*
 * Marker for a resource cache and its eviction listener.
 */
package com.teltavel.plugin.ui;

/**
 * A cache of decoded resources that hands evicted ones to its listener.
 */
public interface ResourceCache {
    interface EvictionListener {
    }
}
