// Stand-in for Firebase Crashlytics under its build-A name h9.e_2: a = getInstance, b = recordException.
package h9;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class e_2 {
    private static final e_2 INSTANCE = new e_2();

    public static e_2 a() {
        return INSTANCE;
    }

    public void b(Throwable throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }
}
