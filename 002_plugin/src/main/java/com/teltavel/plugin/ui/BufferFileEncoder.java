/*
 * Saves a GIF drawable's original encoded bytes to a file, as a resource encoder that declares the
 * SOURCE strategy. encode unwraps the Resource to a GifDrawable and copies its decoder's data
 * buffer to the file. It returns false when writing throws IOException.
 */
package com.teltavel.plugin.ui;

import android.util.Log;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public class BufferFileEncoder implements ResourceEncoder {
    @Override
    public EncodeStrategy getEncodeStrategy(Options options) {
        return EncodeStrategy.SOURCE;
    }

    @Override
    public boolean encode(Object resource, File file, Options options) {
        final GifDrawable drawable = ((GifDrawable) ((Resource<?>) resource).get());
        boolean success = false;
        try {
            // A read-only duplicate has its own position, so writing it out does not move the
            // decoder's buffer position.
            ByteBuffer data = drawable.state.frameLoader.decoder.getData().asReadOnlyBuffer();
            ByteBufferUtil.toFile(data, file);
            success = true;
        } catch (IOException e) {
            Log.isLoggable("GifEncoder", Log.WARN);
        }
        return success;
    }
}
