/*
 * LRU cache bounded by total resource size, where each entry weighs its Resource.getSize().
 * putResource returns the value previously stored under the key.
 */
package com.teltavel.plugin.ui;

import com.bumptech.glide.util.LruCache;

/**
 * 限定大小的资源缓存；元素被移除时，交给监听器回收该资源。
 */
public class ResourceLruCache extends LruCache implements ResourceCache{
    public ResourceCache.EvictionListener listener;
    public ResourceLruCache(long size) {
        super(size);
    }

    public Resource putResource(CacheKey key, Resource value) {
        return (Resource) super.put(key, value);
    }

    @Override
    public int getSize(Object item) {
        final Resource resource = (Resource)item;
        // A null entry still counts as 1 toward the size limit.
        return resource == null ? 1 : resource.getSize();
    }

    @Override
    public void onItemEvicted(Object key, Object item) {
        final Resource resource = (Resource)item;
        // Eviction recycles through the listener cast to ResourceEngine, so a listener of any
        // other type throws ClassCastException here.
        if (this.listener != null && resource != null) {
            ((ResourceEngine) listener).recycler.recycle(resource, true);
        }
    }
}
