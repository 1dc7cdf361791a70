/*
 * Unit tests of the image-loading pieces built on Glide's interfaces: an EXIF orientation parser,
 * a model loader that passes its model through, a size-bounded LRU cache that hands evicted
 * resources to an engine for recycling, a file encoder for GIF data and an ImageView target. The
 * byte arrays are minimal inputs for the parser and the GIF decoder. Two helper classes supply a
 * fixed-size resource that records recycling, and a bitmap provider for the decoder that allocates
 * on each request and pools nothing.
 */
package com.teltavel.plugin.ui;

import static com.teltavel.plugin.TestGame.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;

/** The image pieces. */
@RunWith(RobolectricTestRunner.class)
public class ImagePiecesTest {
    // A JPEG holding only an EXIF segment with Orientation 6.
    private static final byte[] JPEG_ROTATED = {
            (byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE1, 0x00, 0x22, 'E', 'x', 'i', 'f', 0, 0,
            'M', 'M', 0x00, 0x2A, 0, 0, 0, 0x08, 0x00, 0x01,
            0x01, 0x12, 0x00, 0x03, 0, 0, 0, 0x01, 0x00, 0x06, 0x00, 0x00,
            0, 0, 0, 0, (byte) 0xFF, (byte) 0xD9};
    /**
     * An image with no EXIF segment. The parser must give 1 for it, the EXIF value for normal
     * orientation.
     */
    private static final byte[] JPEG_PLAIN = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9};
    /**
     * Fed to StandardGifDecoder, and later compared byte for byte with the file the encoder
     * writes.
     */
    private static final byte[] GIF = {'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, 0, 0, 0,
            0x2C, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 1, 0, 0x3B};

    @Test
    public void orientationIsReadFromExifAndTheStreamIsRewound() throws Exception {
        OrientationParser parser = new OrientationParser();
        // The same bytes are read once as a stream and once as a ByteBuffer, and both paths must
        // find orientation 6.
        assertEquals(6, parser.getOrientation(new ByteArrayInputStream(JPEG_ROTATED), null));
        assertEquals(6, parser.getOrientation(ByteBuffer.wrap(JPEG_ROTATED), null));
        assertEquals(1, parser.getOrientation(new ByteArrayInputStream(JPEG_PLAIN), null));

        BufferedInputStream stream = new BufferedInputStream(new ByteArrayInputStream(JPEG_ROTATED));
        // Marking the full length lets the parser reset to the very start after reading as far as
        // it needs.
        stream.mark(JPEG_ROTATED.length);
        assertEquals(6, new RewindableStreamParser(stream, null).parse(parser));
        // Reading 0xFF again, the first byte, proves that parse rewound the stream to the mark
        // after reading the orientation.
        assertEquals(0xFF, stream.read());
    }

    @Test
    public void identityLoaderHandsTheModelItselfToTheCallback() {
        ModelLoader.LoadData<String> data = new IdentityModelLoader<String>().buildLoadData("model", 1, 1, new Options());
        // The source key is an ObjectKey of the model itself, so equal models share a cache key.
        assertEquals(new ObjectKey("model"), data.sourceKey);
        Object[] delivered = new Object[1];
        // onDataReady runs before loadData returns, which is why the array can be read right after
        // the call.
        data.fetcher.loadData(Priority.HIGH, new DataFetcher.DataCallback<String>() {
            @Override
            public void onDataReady(String result) {
                delivered[0] = result;
            }

            @Override
            public void onLoadFailed(Exception e) {
            }
        });
        assertEquals("model", delivered[0]);
        assertEquals(String.class, data.fetcher.getDataClass());
    }

    @Test
    public void cacheEvictsPastItsSizeAndTheEngineRecyclesWhatLeaves() {
        // Capacity 10 cannot hold two resources of size 6, so the first one put is evicted and the
        // size drops to 6.
        ResourceLruCache cache = new ResourceLruCache(10);
        // The engine, as eviction listener, recycles what leaves, but only on a later looper step.
        // That is why first is not yet recycled after the put, and is recycled after idle(1).
        cache.listener = new ResourceEngine();
        SizedResource first = new SizedResource(6);
        SizedResource second = new SizedResource(6);
        cache.putResource(new CacheKey() {
        }, first);
        cache.putResource(new CacheKey() {
        }, second);
        assertEquals(6, cache.getCurrentSize());
        assertFalse(first.recycled);
        idle(1);
        assertTrue(first.recycled);
        assertFalse(second.recycled);
    }

    @Test
    public void gifBytesAreWrittenToTheCacheFile() throws Exception {
        // NoBitmaps lets the decoder run without a bitmap pool.
        StandardGifDecoder decoder = new StandardGifDecoder(new NoBitmaps());
        decoder.read(GIF);
        File file = File.createTempFile("gif", ".gif");
        // get returns a GifDrawable over the decoder, and the encoder writes that decoder's data
        // to the file, which must match the input exactly.
        Resource<GifDrawable> resource = new SizedResource(GIF.length) {
            @Override
            public Object get() {
                return new GifDrawable(decoder);
            }
        };
        BufferFileEncoder encoder = new BufferFileEncoder();
        assertTrue(encoder.encode(resource, file, new Options()));
        assertArrayEquals(GIF, Files.readAllBytes(file.toPath()));
        // A path under a regular file cannot be created, so encode returns false instead of
        // throwing.
        assertFalse(encoder.encode(resource, new File(file, "not-a-folder/x.gif"), new Options()));
    }

    @Test
    public void targetsShowTheirImage() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        ColorDrawable drawable = new ColorDrawable(0xFF1E88E5);
        // setResource puts the drawable on the view, and a null resource clears it.
        new DrawableImageViewTarget(view).setResource(drawable);
        assertSame(drawable, view.getDrawable());
        new DrawableImageViewTarget(view).setResource(null);
        assertNull(view.getDrawable());
    }

    /**
     * A resource of fixed size for the cache tests. recycle only sets a flag, so the tests can see
     * whether the engine recycled it. get returns the resource itself unless overridden, as the
     * GIF test does.
     */
    private static class SizedResource implements Resource {
        final int size;
        boolean recycled;

        SizedResource(int size) {
            this.size = size;
        }

        @Override
        public int getSize() {
            return size;
        }

        @Override
        public Class getResourceClass() {
            return Object.class;
        }

        @Override
        public Object get() {
            return this;
        }

        @Override
        public void recycle() {
            recycled = true;
        }
    }

    /**
     * Allocates a new bitmap or array on every request and ignores releases, so nothing is reused
     * between frames.
     */
    private static class NoBitmaps implements GifDecoder.BitmapProvider {
        @Override
        public Bitmap obtain(int width, int height, Bitmap.Config config) {
            return Bitmap.createBitmap(width, height, config);
        }

        @Override
        public void release(Bitmap bitmap) {
        }

        @Override
        public byte[] obtainByteArray(int size) {
            return new byte[size];
        }

        @Override
        public void release(byte[] bytes) {
        }

        @Override
        public int[] obtainIntArray(int size) {
            return new int[size];
        }

        @Override
        public void release(int[] array) {
        }
    }
}
