/*
 * Holds a fully read body and its content type; each getSource call gives a new stream that starts
 * at the beginning of the same bytes.
 */
package com.teltavel.plugin.ui;

/**
 * A response body, read in full.
 */
public class ResponseBody {
    public final byte[] bytes;
    public final String contentType;

    public ResponseBody(byte[] bytes, String contentType) {
        this.bytes = bytes;
        this.contentType = contentType;
    }

    public ResponseSource getSource() {
        return new ResponseSource(bytes);
    }

    public String getContentType() {
        return contentType;
    }
}
