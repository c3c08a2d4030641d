package app.io;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public final class LineReader implements Closeable {

    public final InputStream in;
    public final Charset charset;

    /**
     * Buffered data is stored in {@code buf[pos .. limit]}. Data after {@code limit} is garbage.
     */
    public byte[] buf;
    public int pos;
    public int limit;

    /**
     * Reads lines from an input stream.
     *
     * @param in the stream to read data from.
     * @param charset the encoding used to decode the stream. Must be {@link p2.c_2#a}
     * @throws IllegalArgumentException if {@code charset} is not {@link p2.c_2#a}.
     */
    public LineReader(InputStream in, Charset charset) {
        if (charset == null) {
            throw new NullPointerException();
        }
        if (!charset.equals(p2.c_2.a)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }

        this.in = in;
        this.charset = charset;
        this.buf = new byte[8192];
    }

    /**
     * Reads a {@code '\n'}-terminated line.
     *
     * @return the line.
     * @throws EOFException if the end of input is reached while a line is being read.
     */
    public String readLine() throws IOException {
        // Locking on the stream makes readLine and close run one at a time across threads.
        synchronized (in) {
            if (buf == null) {
                throw new IOException("LineReader is closed");
            }

            // Read more data if we are at the end of the buffered data.
            // Though it's an error to read a line at EOF, we will accept temporary 0-length buffers.
            if (pos >= limit) {
                fillBuffer();
            }

            // Try to find the line in the buffer.
            for (int i = pos; i != limit; i++) {
                if (buf[i] == '\n') {
                    // A '\r' just before '\n' is dropped, so CRLF and LF lines both come back
                    // without terminators. The i != pos check keeps buf[i - 1] from reading before
                    // the line start, so a lone "\n" yields "".
                    int lineEnd = (i != pos && buf[i - 1] == '\r') ? i - 1 : i;
                    String res = new String(buf, pos, lineEnd - pos, charset.name());
                    // For "ab\r\n" with pos 0: i is 3, lineEnd is 2, the result is "ab", and pos
                    // becomes 4.
                    pos = i + 1;
                    return res;
                }
            }

            // Let's anticipate up to 80 characters on top of those already read.
            ByteArrayOutputStream out = new ByteArrayOutputStream(limit - pos + 80) {
                @Override
                public String toString() {
                    // The trailing '\r' is trimmed here because a CRLF can straddle two fills. The
                    // '\r' is then the last byte written before the '\n' in the next chunk.
                    int length = (count > 0 && buf[count - 1] == '\r') ? count - 1 : count;
                    try {
                        return new String(buf, 0, length, charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e);
                    }
                }
            };

            // This loop ends only by returning a line or by fillBuffer throwing. Bytes gathered in
            // out are dropped on EOF.
            while (true) {
                // All remaining bytes are copied out first, since fillBuffer overwrites buf from
                // index 0.
                out.write(buf, pos, limit - pos);
                // Mark unterminated line in case fillBuffer throws EOFException or IOException.
                limit = -1;
                fillBuffer();

                // Try to find the line in the buffer.
                for (int i = pos; i != limit; i++) {
                    if (buf[i] == '\n') {
                        // If the '\n' is the first byte of the new chunk, there is nothing more to
                        // append.
                        if (i != pos) {
                            out.write(buf, pos, i - pos);
                        }
                        pos = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

    /**
     * Closes the reader, releasing any system resources associated with it. Once
     * the reader has been closed, further {@link #readLine()} calls will throw an
     * IOException.
     */
    @Override
    public void close() throws IOException {
        synchronized (in) {
            // A second close does nothing and does not close the stream again.
            if (buf != null) {
                buf = null;
                in.close();
            }
        }
    }

    /**
     * Reads the next chunk of the source stream into {@code buf}, replacing its contents.
     */
    public void fillBuffer() throws IOException {
        int result = in.read(buf, 0, buf.length);
        if (result == -1) {
            throw new EOFException();
        }
        pos = 0;
        limit = result;
    }
}
