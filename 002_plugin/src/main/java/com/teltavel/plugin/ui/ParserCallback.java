/*
 * One step that reads a number from an image header parser; it may throw IOException.
 */
package com.teltavel.plugin.ui;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

/**
 * Reads one fact of an image with a header parser.
 */
public interface ParserCallback {
    int parse(ImageHeaderParser imageHeaderParser) throws IOException;
}
