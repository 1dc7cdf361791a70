/*
 * An IOException subtype that carries only a caller-supplied message.
 */
package com.teltavel.plugin.ui;

import java.io.IOException;

public final class ImageReadException extends IOException {
    public ImageReadException(final String message) {
        super(message);
    }
}
