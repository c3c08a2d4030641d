/*
 * Provides one class for many small single-method interfaces, with kind choosing the behaviour in
 * f and d while the other methods ignore it. Shared static instances fix the kind once, so callers
 * pick behaviour by choosing which constant to pass.
 */
package app.credits;

import android.content.Context;
import android.os.Build;
import android.util.JsonReader;
import android.util.Log;

import java.io.IOException;

public final class ConstantHandler implements i7.f, y4.v_2.a_2, mb.g_2.a_2, o9.a_2.a_3, yc.c_2, i7.a_2 {
    public final int kind;

    public ConstantHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public Object j(i7.i_2 task) {
        // Returns the same constant for any task, without reading its argument.
        return 403;
    }

    @Override
    public String e(Object context2) {
        int sdkInt = Build.VERSION.SDK_INT;
        // Checks features in order (television, watch, automotive, then embedded only on SDK 26 or
        // later); the first match wins, otherwise an empty string is returned.
        return ((Context) context2).getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv" : ((Context) context2).getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch" : ((Context) context2).getPackageManager().hasSystemFeature("android.hardware.type.automotive") ? "auto" : sdkInt >= 26 && ((Context) context2).getPackageManager().hasSystemFeature("android.hardware.type.embedded") ? "embedded" : "";
    }

    @Override
    public void f(final Object result) {
        // Kind 0 logs the Firestore report's ID; every other kind treats result as a String and
        // passes an installation ID message to h8.e_2.E.
        switch (kind) {
            case 0:
                Log.d("FirestoreManager", "Report added with ID: " + ((com.google.firebase.firestore.a_2) result).a());
                return;
            default:
                h8.e_2.E("Starting InAppMessaging runtime with Installation ID " + (String) result);
                return;
        }
    }

    @Override
    public Object c(final JsonReader jsonReader) throws IOException {
        return o9.a_2.d(jsonReader);
    }

    @Override
    public Object d(final Object throwable) {
        // Kind 1 wraps the throwable in z4.a_2 and throws it; any other kind returns dd.b_2.a and
        // ignores the argument.
        switch (kind) {
            case 1:
                throw new z4.a_2("Timed out while trying to acquire the lock.", (Throwable) throwable);
            default:
                return dd.b_2.a;
        }
    }

    /**
     * For example, DEFAULT_INSTANCE has kind 0, so its f logs a report ID and its d returns
     * dd.b_2.a.
     */
    public static final ConstantHandler DEFAULT_INSTANCE = new ConstantHandler(0);

    public static final ConstantHandler LOGGER = new ConstantHandler(2);

    public static final ConstantHandler JSON_READER = new ConstantHandler(3);

    public static final ConstantHandler DEVICE_TYPE = new ConstantHandler(4);

    public static final ConstantHandler ERROR_MAPPER = new ConstantHandler(5);

    public static final ConstantHandler INSTALL_ID_LOGGER = new ConstantHandler(6);
}
