/*
 * An abstract factory whose subclasses build an instance of a given class; creation may throw.
 */
package com.teltavel.plugin.ui;

/**
 * Creates instances of a class.
 */
public abstract class InstanceCreator {
    public abstract <T> T create(Class<T> clazz) throws Exception;
}
