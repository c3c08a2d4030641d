/*
 * Combines many single-method callback roles in one class, with ten shared static instances that
 * differ only by kind. Only d reads kind, so every other method behaves the same on every
 * instance. onResult parses a JSON string into RemoteConfigModel and copies four prompt limits
 * into the shared AppConfig. c reads a JSON object with filename and Base64 contents into a
 * builder. e reports the installer package name, and test keeps items whose two text fields are
 * both non-empty.
 */
package app.credits;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Base64;
import android.util.JsonReader;
import android.util.Log;

import core.AppConfig;

import com.dralador.basegpt.model.RemoteConfigModel;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.components.ComponentRegistrar;

import java.io.IOException;
import java.util.List;

public final class OpHandler implements i7.e_2, StringCallback, y4.v_2.a_2, mb.g_2.a_2, g9.g_2, o9.a_2.a_3,
        u9.c_2.a_2.a_3, i7.a_2, yc.c_2, yc.d_2 {
    public final static OpHandler op0;
    public final static OpHandler op1;
    public final static OpHandler op2;
    public final static OpHandler op3;
    public final static OpHandler op4;
    public final static OpHandler op5;
    public final static OpHandler op6;
    public final static OpHandler op7;
    public final static OpHandler op8;
    public final static OpHandler op9;
    public final int kind;

    @Override
    public final void onResult(String s) {
        RemoteConfigModel model = new qb.h_2().b(s, RemoteConfigModel.class);
        AppConfig config;
        config = AppConfig.instance;
        // These fields overwrite the shared AppConfig.instance, so whichever result arrives last
        // sets the limits.
        config.maxDailyTextPrompt = model.maxDailyTextPrompt;
        config.maxImagePrompt = model.maxImagePrompt;
        config.maxDailyTextPromptPro = model.maxDailyTextPromptPro;
        config.maxDailyImagePromptPro = model.maxDailyImagePromptPro;
    }

    @Override
    public final void n(Exception e) {
        Log.e("FirestoreManager", "Error adding report", e);
    }

    @Override
    public final Object d(Object obj) {

        // Kind 2 treats the input as a Cursor and returns whether it moved to another row. Every
        // other kind treats the input as a message to filter.
        switch (this.kind) {
            case 2:
                return ((Cursor) obj).moveToNext();
            default:

                tc.h_2 result;
                yb.b_2 message = (yb.b_2) obj;
                int messageType = t.g_2.c(message.J().N());
                // Message types 0 through 3 are kept and wrapped by tc.h_2.h. Any other type is
                // logged and replaced by fd.d_2.u.
                if (messageType == 0 || messageType == 1 || messageType == 2 || messageType == 3) {
                    result = tc.h_2.h(message);
                } else {
                    h8.e_2.x("Filtering non-displayable message");
                    result = fd.d_2.u;
                }
                return result;
        }


    }

    @Override
    public final Object c(JsonReader reader) throws IOException {
        z9.d_2 encoder = o9.a_2.a_5;
        n9.f.a_2 builder = new n9.f.a_2();
        // Names other than filename and contents are skipped with skipValue, which keeps the
        // reader aligned on the next name. Only the fields that are present reach the builder.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if ("filename".equals(name)) {
                builder.c(reader.nextString());
            } else if ("contents".equals(name)) {
                // The contents are decoded as single-line Base64. Malformed input makes
                // Base64.decode throw IllegalArgumentException.
                builder.b(Base64.decode(reader.nextString(), Base64.NO_WRAP));
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return builder.a();
    }

    @Override
    public final List a(ComponentRegistrar componentRegistrar) {
        return componentRegistrar.getComponents();
    }

    @Override
    public final String e(Object obj) {
        Context paramContext = (Context) obj;
        // getInstallerPackageName returns null when no installer is recorded, and in that case the
        // method returns an empty string instead of calling FirebaseCommonRegistrar.b.
        String str = paramContext.getPackageManager().getInstallerPackageName(paramContext.getPackageName());
        if (str != null)
            return FirebaseCommonRegistrar.b(str);
        return "";
    }

    @Override
    public final Object j(i7.i_2 task) {
        if (!task.r())
            return i7.l_2.d(task.m());
        return i7.l_2.e(((c9.a_2) task.n()).a());
    }

    @Override
    public final boolean test(Object obj) {
        ya.i0_2 item = (ya.i0_2) obj;
        // TextUtils.isEmpty treats null as empty, so an item is kept only if both strings have at
        // least one character.
        return !TextUtils.isEmpty(item.a()) && !TextUtils.isEmpty(item.b().a());
    }

    public OpHandler(int i) {
        this.kind = i;
    }

    static {
        // All ten instances are built once at class load, and kind 2 is the only value that d
        // tells apart.
        op0 = new OpHandler(0);
        op1 = new OpHandler(1);
        op2 = new OpHandler(2);
        op3 = new OpHandler(3);
        op4 = new OpHandler(4);
        op5 = new OpHandler(5);
        op6 = new OpHandler(6);
        op7 = new OpHandler(7);
        op8 = new OpHandler(8);
        op9 = new OpHandler(9);
    }


}
