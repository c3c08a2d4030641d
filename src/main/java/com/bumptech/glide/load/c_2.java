/*
 * Asks a list of ImageHeaderParser objects in order and returns the first definite answer: an
 * orientation, where -1 means none, or an image type, where UNKNOWN means none. a and c share one
 * InputStream, marking it once and resetting it after each parser. d and b instead cast their
 * callbacks to the a_2 and b_2 classes, which open a new stream for each parser.
 */
package com.bumptech.glide.load;

import streams.MarkableInputStream;

import pools.ArrayPool;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public final class c_2 {

    public interface a_2 {
    }

    public static int a(
            List<ImageHeaderParser> parsers,
            InputStream is,
            ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return -1;
        }

        // Resetting needs mark support, so a plain stream is wrapped in a MarkableInputStream that
        // draws buffers from the pool.
        if (!is.markSupported()) {
            is = new MarkableInputStream(is, byteArrayPool);
        }

        // Mark the current position so that we can reset to it.
        is.mark(5242880);

        var parser = parsers.size();
        for (var i = 0; i < parser; i++) {
            var current = parsers.get(i);
            int orientation;
            try {
                orientation = current.getOrientation(is, byteArrayPool);
            } finally {
                // The reset is in finally, so each parser starts at the marked byte; if a parser
                // throws, the stream is still reset and the exception ends the search. With
                // parsers returning -1 and then 6, the second reads from the mark and 6 is
                // returned; an empty list returns -1.
                is.reset();
            }
            if (orientation != -1) {
                return orientation;
            }
        }

        return -1;
    }

    public static ImageHeaderParser.ImageType c(
            List<ImageHeaderParser> parsers,
            InputStream is,
            ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        if (!is.markSupported()) {
            is = new MarkableInputStream(is, byteArrayPool);
        }

        // Mark the current position so that we can reset to it.
        is.mark(5242880);

        var parser = parsers.size();
        for (var i = 0; i < parser; i++) {
            var current = parsers.get(i);
            ImageHeaderParser.ImageType type;
            try {
                type = current.getType(is);
            } finally {
                // Same reset rule as in a; the first type other than UNKNOWN is returned.
                is.reset();
            }
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }

        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    public interface b_2 {
    }

    public static ImageHeaderParser.ImageType d(
            List<ImageHeaderParser> parsers, final b_2 callback)
            throws IOException {
        var parser = parsers.size();
        for (var i = 0; i < parser; i++) {
            var current = parsers.get(i);
            // The callback must be a com.bumptech.glide.load.a_2, or the cast throws
            // ClassCastException. No mark or reset is needed, since that class opens a new stream
            // per parser.
            var type = ((com.bumptech.glide.load.a_2) callback).a(current);
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }

        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    public static int b(List<ImageHeaderParser> parsers, a_2 callback) throws IOException {
        var parser = parsers.size();
        for (var i = 0; i < parser; i++) {
            var current = parsers.get(i);
            // The callback must be a com.bumptech.glide.load.b_2; a parser that throws ends the
            // loop with that exception.
            var val = ((com.bumptech.glide.load.b_2) callback).a(current);
            if (val != -1) {
                return val;
            }
        }
        return -1;
    }
}
