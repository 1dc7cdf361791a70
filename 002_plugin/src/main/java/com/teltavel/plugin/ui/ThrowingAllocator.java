/*
 * An InstanceCreator whose create always throws UnsupportedOperationException naming the requested
 * class.
 */
package com.teltavel.plugin.ui;

public final class ThrowingAllocator extends InstanceCreator {
    @Override
    public <T> T create(final Class<T> clazz) {
        throw new UnsupportedOperationException("Cannot allocate " + clazz);
    }
}
