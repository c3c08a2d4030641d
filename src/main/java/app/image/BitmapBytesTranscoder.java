/*
 * Turns a bitmap resource into a byte-array resource by compressing it as JPEG at quality 100, and
 * ignores the options.
 */
package app.image;

import android.graphics.Bitmap;

import app.bytes.ByteArrayResource;

import app.threads.Resource;

import java.io.ByteArrayOutputStream;

import options.Options;

public final class BitmapBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
    public final Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
    public final int quality = 100;

    @Override
    public final Resource<byte[]> transcode( Resource<Bitmap> resource,  Options options) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        resource.get().compress(this.format, this.quality, byteArrayOutputStream);
        // Recycles the source resource after compression, since only the encoded bytes are
        // returned.
        resource.recycle();
        return new ByteArrayResource( byteArrayOutputStream.toByteArray());
    }
}
