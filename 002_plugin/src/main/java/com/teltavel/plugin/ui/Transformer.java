package com.teltavel.plugin.ui;

/**
 * Maps a value of type T to one of type R.
 */
public interface Transformer<T, R> {

    R transform(T value);

}
