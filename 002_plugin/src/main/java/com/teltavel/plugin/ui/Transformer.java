package com.teltavel.plugin.ui;

/**
 * Maps one value to another with no type checks on either side.
 */
public interface Transformer<T, R> {

    R transform(T value);

}
