/*
 * Holds ten preset converters whose kind number decides what d does with its argument. Kinds 1, 2,
 * 6 and 7 read a Cursor, kind 5 turns a token into UTF-8 bytes, and kind 8 calls L on its
 * argument. Every other kind, including 3, 4, 9 and 10, writes the object to bytes through an
 * encoder. The remaining methods ignore kind: c hands the JsonReader to o9.a_2.a, e reports the
 * app's target SDK, and run passes a fixed message to h8.e_2.x.
 */
package app.data;

import aa.h_2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.util.JsonReader;

import ga.b1;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

import kb.q_2;

import la.i_2;

import mb.g_2;

import n9.a0_2;

import o4.e_2;

import y4.v_2;

public final class TypeConverter implements v_2.a_2, g_2.a_2, o9.a_2.a_3, e_2, i_2, yc.c_2, yc.a_2 {
    public final int kind;

    public TypeConverter(int kind) {
        this.kind = kind;
    }

    public static final TypeConverter FIRST_LONG_OR_ZERO = new TypeConverter(1);
    public static final TypeConverter HAS_ROWS = new TypeConverter(2);
    public static final TypeConverter RAW_LONG = new TypeConverter(3);
    public static final TypeConverter PASSTHROUGH = new TypeConverter(4);
    public static final TypeConverter LONG_VALUE = new TypeConverter(5);
    public static final TypeConverter LONG_VALUE_ALT = new TypeConverter(6);
    public static final TypeConverter LONG_FROM_STATEMENT = new TypeConverter(7);
    public static final TypeConverter ROOT_VALUE = new TypeConverter(8);
    public static final TypeConverter SERIALIZE_TO_BYTES = new TypeConverter(9);
    public static final TypeConverter UNUSED_CONVERTER = new TypeConverter(10);

    @Override
    public final Object d(Object obj) {
        switch (kind) {
            case 1: {
                Cursor cursor = (Cursor) obj;
                o4.b_2 i = v_2.z;
                // Only column 0 of the first row is read; an empty result gives 0L instead of
                // failing.
                if (cursor.moveToNext()) {
                    return cursor.getLong(0);
                }
                return 0L;
            }

            case 2: {
                Cursor cursor = (Cursor) obj;
                o4.b_2 i = v_2.z;
                // Returns true when the query returned at least one row; the rows themselves are
                // not read.
                return cursor.getCount() > 0;
            }

            case 5: {
                a0_2 token = (a0_2) obj;
                String serializedValue = r9.a_2.b.h(token);
                return serializedValue.getBytes(Charset.forName("UTF-8"));
            }

            case 6: {
                Cursor cursor = (Cursor) obj;
                // There is no moveToNext here, so the cursor must already be on a row before d is
                // called.
                return cursor.getLong(0);
            }

            case 7: {
                Cursor cursor = (Cursor) obj;
                int i = b1.F;
                return cursor.getLong(0);
            }

            case 8: {
                zb.a_2 timeline = (zb.a_2) obj;
                return timeline.L();
            }

            default: {
                lb.b_2 data = (lb.b_2) obj;
                h_2 encoder = q_2.a;
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                try {
                    // The encoder writes into memory; if it throws an IOException, the bytes
                    // written up to that point are still returned.
                    encoder.a(data, outputStream);
                } catch (IOException ignored) {
                    // Writing into memory; the exception is ignored
                }
                return outputStream.toByteArray();
            }
        }
    }

    @Override
    public final Object c(JsonReader jsonReader) throws IOException {
        return o9.a_2.a(jsonReader);
    }

    @Override
    public final String e(Object env) {
        ApplicationInfo applicationInfo = ((Context) env).getApplicationInfo();
        // When getApplicationInfo returns null, the result is an empty string rather than a
        // number.
        if (applicationInfo != null) {
            return String.valueOf(applicationInfo.targetSdkVersion);
        }

        return "";
    }

    @Override
    public final void run() {
        h8.e_2.x("Wrote to cache");
    }
}
