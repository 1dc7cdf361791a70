/*
 * Image header parser that never identifies an image type and only reads the EXIF orientation.
 * Byte buffers are wrapped as streams and take the stream path. That path looks up the Orientation
 * entry and parses it using the reader's byte order.
 */
package com.teltavel.plugin.ui;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class OrientationParser implements ImageHeaderParser {

    @Override
    public ImageType getType(InputStream is) {
        return ImageType.UNKNOWN;
    }

    @Override
    public ImageType getType(ByteBuffer byteBuffer) {
        return ImageType.UNKNOWN;
    }

    @Override
    public int getOrientation(ByteBuffer byteBuffer, ArrayPool byteArrayPool) {
        return getOrientation(ByteBufferUtil.toStream(byteBuffer), byteArrayPool);
    }

    @Override
    public int getOrientation(InputStream is, ArrayPool byteArrayPool) {
        ExifReader exifReader = new ExifReader(is);
        // 1, the EXIF normal orientation, is kept when the entry is missing or its value does not
        // parse as a number.
        int orientation = 1;

        ExifReader.Entry entry = exifReader.findEntry("Orientation");
        if (entry != null) {
            try {
                orientation = entry.getIntValue(exifReader.byteOrder);
            } catch (NumberFormatException ignore) {
                // ignore
            }
        }

        // Only a parsed 0 is changed: 0 becomes -1, while a value such as 6 is returned as 6.
        return orientation == 0 ? -1 : orientation;
    }
}
