/*
 * Null helpers: one throws a NullPointerException naming a parameter, the other compares two
 * values when either may be null.
 */
package com.teltavel.plugin.ui;

public class Intrinsics {
    public static void throwParameterIsNull(String name) {
        throw new NullPointerException("Parameter specified as non-null is null: " + name);
    }

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
