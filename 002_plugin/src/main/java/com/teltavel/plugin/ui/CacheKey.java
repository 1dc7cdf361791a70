package com.teltavel.plugin.ui;

/**
 * A key of the resource cache.
 */
public interface CacheKey {
}
