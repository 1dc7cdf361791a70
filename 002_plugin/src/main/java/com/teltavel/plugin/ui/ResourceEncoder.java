/*
 * Writes a resource to a file with the given options and reports which encode strategy it uses;
 * encode returns a success flag.
 */
package com.teltavel.plugin.ui;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;

import java.io.File;

/**
 * Writes a resource to a cache file.
 */
public interface ResourceEncoder {
    EncodeStrategy getEncodeStrategy(Options options);

    boolean encode(Object resource, File file, Options options);
}
