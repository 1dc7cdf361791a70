/*
 * Runs a header parser's orientation lookup on one shared stream and byte-array pool.
 */
package com.teltavel.plugin.ui;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.io.InputStream;

/**
 * ParserCallback 的实现，解析后重置可回溯流，使下一次解析从流的标记位置重新开始。
 */
public class RewindableStreamParser implements ParserCallback {

    public final InputStream stream;
    public final ArrayPool byteArrayPool;

    public RewindableStreamParser(InputStream stream, ArrayPool byteArrayPool) {
        this.stream = stream;
        this.byteArrayPool = byteArrayPool;
    }

    @Override
    public int parse(ImageHeaderParser imageHeaderParser) throws IOException {
        try {
            return imageHeaderParser.getOrientation(stream, byteArrayPool);
        } finally {
            // Reset sits in finally so a throwing parser still rewinds. The stream must support
            // mark/reset and be marked before parse, or reset throws IOException.
            stream.reset();
        }
    }

}
