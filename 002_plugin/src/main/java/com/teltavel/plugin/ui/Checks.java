/*
 * Null-aware equality check that delegates to Intrinsics.areEqual.
 */
package com.teltavel.plugin.ui;

public class Checks {
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
