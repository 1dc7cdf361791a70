package com.teltavel.plugin.ui;

public class ReflectUtils {
    /**
     * What inflating a plug-in layout throws.
     */
    public static class ReflectException extends RuntimeException {
        public ReflectException(Throwable cause) {
            super(cause);
        }
    }
}
