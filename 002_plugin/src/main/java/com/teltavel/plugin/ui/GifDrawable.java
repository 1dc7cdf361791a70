/*
 * Holds an animated GIF as a chain from drawable to state to frame loader, which ends at the
 * GifDecoder that supplies the frames. Each link only stores the next.
 */
package com.teltavel.plugin.ui;

import com.bumptech.glide.gifdecoder.GifDecoder;

/**
 * An animated GIF, held by the decoder of its frames.
 */
public class GifDrawable {
    public final GifState state;

    public GifDrawable(GifDecoder decoder) {
        state = new GifState(new FrameLoader(decoder));
    }

    public static class GifState {
        public final FrameLoader frameLoader;

        public GifState(FrameLoader frameLoader) {
            this.frameLoader = frameLoader;
        }
    }

    public static class FrameLoader {
        public final GifDecoder decoder;

        public FrameLoader(GifDecoder decoder) {
            this.decoder = decoder;
        }
    }
}
