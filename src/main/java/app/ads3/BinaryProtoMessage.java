/*
 * A message type with an int and a b52 field whose runtime operations are requested by number
 * through u(). Its single default instance is created and registered with c62 when the class
 * loads.
 */
package app.ads3;

import app.ads3.*;

public final class BinaryProtoMessage extends c62 implements j72 {
    private static final BinaryProtoMessage defaultInstance;
    // Accessed by name through the schema info built in u().
    private int zzd;
    private b52 zze = b52.v;

    /**
     * Dispatches on i - 1: 0 gives byte 1, 2 the t72 schema info, 3 a new instance, 4 a de_2 and 5
     * the default. Other values, including 1, return null; for example, u(4, x) yields a new
     * message.
     */
    @Override
    public final Object u(int i, Object obj) {
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 != 2) {
            if (i2 == 3) {
                return new BinaryProtoMessage();
            }
            if (i2 == 4) {
                return new de_2(null, 6);
            }
            if (i2 != 5) {
                return null;
            }
            return defaultInstance;
        }
        return new t72(defaultInstance, "", new Object[]{"", ""});
    }

    static {
        BinaryProtoMessage binaryProtoMessage = new BinaryProtoMessage();
        defaultInstance = binaryProtoMessage;
        c62.p(BinaryProtoMessage.class, binaryProtoMessage);
    }

    public static BinaryProtoMessage getDefaultInstance() {
        return defaultInstance;
    }
}
