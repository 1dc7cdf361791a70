/*
 * A byte-array stream over a response body, read to the end either as bytes or as text in a given
 * charset.
 */
package com.teltavel.plugin.ui;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * Reads a response body's bytes once, as bytes or as text.
 */
public class ResponseSource extends ByteArrayInputStream {

    public ResponseSource(byte[] bytes) {
        super(bytes);
    }

    public byte[] readBytes() throws IOException {
        // Reads from the current position, so the bytes SpecUtils skips are left out, and a second
        // read returns nothing.
        return readAllBytes();
    }

    public String readString(Charset charset) throws IOException {
        return new String(readAllBytes(), charset);
    }
}
