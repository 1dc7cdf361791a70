/*
 * Chooses the charset of a response body: first from a byte order mark, then from the content
 * type, and otherwise UTF-8.
 */
package com.teltavel.plugin.ui;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;

public class SpecUtils {
    /**
     * The body's charset: a byte order mark first (which is then skipped), then the content
     * type's charset, else UTF-8.
     */
    public static Charset charsetFrom(ResponseSource source, String contentType) {
        // The mark lets reset return to the start when no UTF-8 mark is found.
        source.mark(4);
        int b0 = source.read();
        int b1 = source.read();
        int b2 = source.read();
        if (b0 == 0xEF && b1 == 0xBB && b2 == 0xBF) {
            // The three mark bytes stay consumed, so the text read afterwards starts after them.
            return StandardCharsets.UTF_8;
        }
        source.reset();
        // reset runs first, so the UTF-16 decoder still sees the two mark bytes and uses them; for
        // example, FF FE selects little-endian.
        if (b0 == 0xFE && b1 == 0xFF || b0 == 0xFF && b1 == 0xFE) {
            return StandardCharsets.UTF_16;
        }
        MediaType type = contentType == null ? null : MediaType.parse(contentType);
        // A content type with no charset, or one that fails to parse, gives null here.
        Charset charset = type == null ? null : type.charset(null);
        return charset != null ? charset : StandardCharsets.UTF_8;
    }
}
