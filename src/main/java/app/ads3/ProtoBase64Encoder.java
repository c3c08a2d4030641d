/*
 * Turns each entry of a batch into a d92 message holding its c, b and a_5 values, collects these
 * into one f92, and returns the serialized bytes as Base64 in a k61 wrapped by bt1.N.
 */
package app.ads3;

import android.util.Base64;

import app.ads3.*;

public final class ProtoBase64Encoder implements ps1 {
    public static final ProtoBase64Encoder INSTANCE = new ProtoBase64Encoder();

    @Override
    public final t8.c_2 e(Object obj) {
        n1.b_2 batch = (n1.b_2) obj;
        y52 builder = f92.x();
        for (n1.c_2 entry : batch.a_5) {
            y52 entryBuilder = d92.x();
            int intField = entry.c;
            entryBuilder.f();
            d92.z((d92) entryBuilder.v, intField);
            long firstLong = entry.b;
            entryBuilder.f();
            d92.A((d92) entryBuilder.v, firstLong);
            long secondLong = entry.a_5;
            entryBuilder.f();
            d92.B((d92) entryBuilder.v, secondLong);
            d92 entryMessage = (d92) entryBuilder.d();
            builder.f();
            f92.z((f92) builder.v, entryMessage);
        }
        // Flag 1 is Base64.NO_PADDING, so the output has no trailing '=' characters. An empty
        // batch still produces a result, from an f92 with no entries.
        return bt1.N(new k61(Base64.encodeToString(((f92) builder.d()).e(), 1), 1, null));
    }
}
