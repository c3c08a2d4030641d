/*
 * Decodes GIF input streams into GifDrawable resources by buffering the whole stream and passing
 * it to a ByteBuffer decoder. handles first checks that animation is not disabled in the options
 * and that the image header parsers detect a GIF. decode then reads all the bytes and delegates to
 * the ByteBuffer decoder.
 */
package gifframes;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import loading.Options;
import loading.ResourceDecoder;

import app.threads.Resource;

public final class StreamGifDecoder implements ResourceDecoder<InputStream, GifDrawable> {
    public final List<ImageHeaderParser> parsers;
    public final ResourceDecoder<ByteBuffer, GifDrawable> byteBufferDecoder;
    public final pool.ArrayPool byteArrayPool;

    public StreamGifDecoder(List<ImageHeaderParser> imageHeaderParsers, ResourceDecoder<ByteBuffer, GifDrawable> byteBufferDecoder, pool.ArrayPool byteArrayPool) {
        this.parsers = imageHeaderParsers;
        this.byteBufferDecoder = byteBufferDecoder;
        this.byteArrayPool = byteArrayPool;
    }

    @Override
    public final boolean handles(InputStream inputStream, Options options) throws IOException {
        return !options.get(GifOptions.DISABLE_ANIMATION).booleanValue() && ImageHeaderParserUtils.getType(this.parsers, inputStream, this.byteArrayPool) == ImageHeaderParser.ImageType.GIF;
    }

    @Override
    public final Resource decode(InputStream inputStream, int width, int height, Options options) throws IOException {
        // The stream is read fully into memory, at most 16384 bytes per read; a 40,000-byte stream
        // might arrive as 16384, 16384 and 7232 bytes before read returns -1.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(16384);
        byte[] data = null;
        byte[] buffer = new byte[16384];
        try {
            while (true) {
                int read = inputStream.read(buffer);
                if (read != -1) {
                    byteArrayOutputStream.write(buffer, 0, read);
                } else {
                    byteArrayOutputStream.flush();
                    data = byteArrayOutputStream.toByteArray();
                    break;
                }
            }
        } catch (IOException e) {
            // Level 5 is Log.WARN, so the warning is written only when that level is enabled for
            // this tag.
            if (Log.isLoggable("StreamGifDecoder", 5)) {
                Log.w("StreamGifDecoder", "Error reading data from stream", e);
            }
        }
        // A read error discards any bytes already read: data stays null and decode returns null
        // instead of throwing.
        if (data == null) {
            return null;
        }
        return this.byteBufferDecoder.decode((ByteBuffer) ByteBuffer.wrap(data), width, height, options);
    }
}
