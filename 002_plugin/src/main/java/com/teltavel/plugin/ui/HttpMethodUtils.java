/*
 * Reports whether a method is neither exactly "GET" nor "HEAD". The check is case-sensitive, so
 * "get" counts as unsafe, and null is rejected.
 */
package com.teltavel.plugin.ui;

public final class HttpMethodUtils {

    public static final boolean isUnsafeMethod(String method) {
        if (method == null) {
            Intrinsics.throwParameterIsNull("method");
            throw null;
        }
        return (!Intrinsics.areEqual(method, "GET")) && (!Intrinsics.areEqual(method, "HEAD"));
    }
}
