/*
 * Callback that asks one ImageHeaderParser for the orientation of a file descriptor. Each call
 * opens a fresh FileInputStream on the descriptor from the rewinder's a(), buffered through the
 * array pool, which the parser also receives. c_2.b casts its callback to this class.
 */
package com.bumptech.glide.load;

import streams.MarkableInputStream;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import pools.ArrayPool;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class b_2 implements c_2.a_2 {
    public final ParcelFileDescriptorRewinder a;
    public final ArrayPool b;

    public b_2(ParcelFileDescriptorRewinder rewinder, ArrayPool arrayPool) {
        this.a = rewinder;
        this.b = arrayPool;
    }

    public final int a(ImageHeaderParser parser) throws IOException {
        InputStream is = null;
        try {
            is = new MarkableInputStream(
                    new FileInputStream(a.a().getFileDescriptor()), b);
            return parser.getOrientation(is, b);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
            // Runs even when getOrientation throws, after the stream is closed; an IOException
            // from close is ignored.
            a.a();
        }
    }
}
