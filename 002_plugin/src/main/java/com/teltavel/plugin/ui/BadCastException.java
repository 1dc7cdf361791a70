/*
 * A ClassCastException subtype that carries only a caller-supplied message.
 */
package com.teltavel.plugin.ui;

public class BadCastException extends ClassCastException {
    public BadCastException(final String message) {
        super(message);
    }
}
