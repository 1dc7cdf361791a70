/*
 * A subtype of ReflectResult with the same type parameter and no methods added.
 */
package com.teltavel.plugin.ui;

public interface ResultListener<R> extends ReflectResult<R> {
}
