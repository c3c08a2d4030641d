/*
 * Turns a GifDecoder source into a bitmap resource by taking the decoder's next frame and passing
 * it, with the bitmap pool, to BitmapResource.obtain. handles accepts every source, and decode
 * ignores the requested width, height and options, so the frame size comes from the decoder.
 */
package gifframes;

import android.graphics.Bitmap;

import loading.Options;
import loading.ResourceDecoder;

import app.threads.Resource;

public final class ResourceBitmapDecoder implements ResourceDecoder<gifdecoder.GifDecoder, Bitmap> {
    public final pool.BitmapPool bitmapPool;

    public ResourceBitmapDecoder(pool.BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override
    public final boolean handles(gifdecoder.GifDecoder source, Options options) {
        gifdecoder.GifDecoder decoder = source;
        return true;
    }

    @Override
    public final Resource decode(gifdecoder.GifDecoder source, int width, int height, Options options) {
        return bitmaps.BitmapResource.obtain(source.getNextFrame(), this.bitmapPool);
    }
}
