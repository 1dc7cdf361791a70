package com.teltavel.plugin.ui;

/**
 * Starts a log line.
 */
public class LogBuilder {
    public static StringBuilder info(String message) {
        return new StringBuilder(message);
    }
}
