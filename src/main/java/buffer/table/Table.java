package buffer.table;

import java.nio.ByteBuffer;

import buffer.text.TextCodec;

/**
 * Helper for reading a table of a FlatBuffers-style buffer: it wraps a {@link ByteBuffer}
 * together with the position of the table and of its vtable.
 *
 * Instances are typically reused by calling {@link #init(int, ByteBuffer)} for each new table.
 */
public class Table {

    public int offset;
    public ByteBuffer buf; /// The underlying ByteBuffer.
    public int vtableOffset;
    public int vtableLength;

    public Table() {
        // The shared codec is created by the first table constructed and reused by every later
        // one.
        if (TextCodec.instance == null) {
            TextCodec.instance = new TextCodec();
        }
    }

    /** Points this table at {@code offset} in {@code byteBuffer}, or clears it when the buffer is null. */
    public final void init(int offset, ByteBuffer byteBuffer) {
        buf = byteBuffer;
        if (byteBuffer != null) {
            this.offset = offset;
            // The int stored at the table start is subtracted to find the vtable; for example,
            // offset 100 holding 12 gives a vtable at 88, and a negative stored value puts the
            // vtable after the table.
            int modifiedOffset = offset - byteBuffer.getInt(offset);
            vtableOffset = modifiedOffset;
            // The first short of the vtable is its length in bytes, which getVtableEntry compares
            // field indexes against.
            vtableLength = buf.getShort(modifiedOffset);
        } else {
            this.offset = 0;
            vtableOffset = 0;
            vtableLength = 0;
        }
    }

    /** Look up a field in the vtable, return an offset here. */
    public final int getVtableEntry(int vtableFieldIndex) {
        // An index at or past the vtable length returns 0 instead of reading beyond the vtable.
        return vtableFieldIndex < this.vtableLength ? (int) this.buf.getShort(this.vtableOffset + vtableFieldIndex) : 0;
    }
}
