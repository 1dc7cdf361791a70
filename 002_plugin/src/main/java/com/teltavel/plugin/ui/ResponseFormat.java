/*
 * Whether a response is read as text or written to a file.
 */
package com.teltavel.plugin.ui;

/**
 * What a request's response is read into.
 */
public enum ResponseFormat {
    STRING,
    FILE
}
