/*
 * Wraps androidx ExifInterface over a stream. A stream that fails to parse leaves no interface,
 * and every lookup then finds nothing. Entries carry only the decoded text, and integer values are
 * parsed from it.
 */
package com.teltavel.plugin.ui;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteOrder;

/**
 * Reads an image's EXIF tags through androidx's ExifInterface. A stream it cannot read has no tags.
 */
public class ExifReader {
    public final ExifInterface exif;
    public ByteOrder byteOrder = ByteOrder.BIG_ENDIAN;

    public ExifReader(InputStream stream) {
        ExifInterface read = null;
        try {
            read = new ExifInterface(stream);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        exif = read;
    }

    /**
     * The tag's entry, or null when the image has no such tag. ExifInterface fills some missing
     * tags with defaults, which have no place in the file.
     */
    public Entry findEntry(String tag) {
        String value = exif == null ? null : exif.getAttribute(tag);
        long[] range = value == null ? null : exif.getAttributeRange(tag);
        // A null range, or one with a negative offset, means the value has no bytes in the file,
        // so no entry is returned.
        return range == null || range[0] < 0 ? null : new Entry(value);
    }

    public static class Entry {
        public final String value;

        public Entry(String value) {
            this.value = value;
        }

        /**
         * ExifInterface has already decoded the value in the image's byte order.
         */
        public int getIntValue(ByteOrder order) {
            // Parses the trimmed decimal text, so " 6" gives 6; non-numeric text throws
            // NumberFormatException.
            return Integer.parseInt(value.trim());
        }
    }
}
