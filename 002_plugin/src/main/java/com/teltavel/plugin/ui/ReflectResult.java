package com.teltavel.plugin.ui;

/**
 * What reflecting a reference gives.
 */
public interface ReflectResult<R> {
}
