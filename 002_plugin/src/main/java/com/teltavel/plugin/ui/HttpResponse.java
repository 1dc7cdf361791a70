/*
 * Result of one HTTP call: status code and message, plus either an in-memory body or the saved
 * file.
 */
package com.teltavel.plugin.ui;

import java.io.File;

/**
 * A response: its status, and its body or the file it was saved to.
 */
public class HttpResponse {
    public final int code;
    public final String message;
    public final ResponseBody body;
    public final File file;

    public HttpResponse(int code, String message, ResponseBody body, File file) {
        this.code = code;
        this.message = message;
        this.body = body;
        this.file = file;
    }

    public boolean isSuccessful() {
        // Only 2xx counts, so the -1 of a failed call and a 304 are both unsuccessful.
        return code >= 200 && code < 300;
    }

    /**
     * A download's result as text: the saved file's path, or the failure.
     */
    @Override
    public String toString() {
        return file != null ? file.getAbsolutePath() : "error " + code + ": " + message;
    }
}
