package com.teltavel.plugin.ui;

/**
 * How a request uses the HTTP cache; a request without a policy neither reads nor stores it.
 */
public enum CachePolicy {
    // The network first, the cached copy when the network fails.
    NETWORK_FIRST,
    // The cached copy first, the network when there is none.
    CACHE_FIRST
}
