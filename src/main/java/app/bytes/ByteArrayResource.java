package app.bytes;

import java.util.Objects;

import app.threads.v_2;

public final class ByteArrayResource implements v_2<byte[]> {
    public final byte[] bytes;

    public ByteArrayResource(byte[] bytes) {
        this.bytes = Objects.requireNonNull(bytes, "Argument must not be null");
    }

    /**
     * Exposes one byte array; get() returns the held array itself, so caller writes change it.
     */
    @Override
    public int a() {
        return bytes.length;
    }

    @Override
    public Class<byte[]> b() {
        return byte[].class;
    }

    /**
     * Nothing to release, so this does nothing.
     */
    @Override
    public void c() { }

    @Override
    public byte[] get() {
        return bytes;
    }
}
