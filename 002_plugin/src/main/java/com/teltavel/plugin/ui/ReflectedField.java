/*
 * An empty final class whose constructor accepts a Field argument.
 */
package com.teltavel.plugin.ui;

import java.lang.reflect.Field;

public final class ReflectedField {
    public ReflectedField(final Field field) {
    }
}
