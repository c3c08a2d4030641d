/*
 * Wraps a byte array as a Resource without copying it: get returns the same array, the size is its
 * length, and recycle does nothing. A null array is rejected in the constructor.
 */
package app.bytes;

import java.util.Objects;

import app.threads.Resource;

public final class ByteArrayResource implements Resource<byte[]> {
    public final byte[] bytes;

    public ByteArrayResource(byte[] bytes) {
        this.bytes = Objects.requireNonNull(bytes, "Argument must not be null");
    }

    @Override
    public int getSize() {
        return bytes.length;
    }

    @Override
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    public void recycle() { }

    @Override
    public byte[] get() {
        return bytes;
    }
}
