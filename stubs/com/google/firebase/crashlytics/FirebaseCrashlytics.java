// Stand-in for Firebase Crashlytics: it records the throwables passed to recordException and sends nothing.
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    public final List<Throwable> recorded = new ArrayList<>();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        if (throwable == null) {
            return;
        }
        // The throwable is kept in memory only; the real recordException sends a non-fatal report
        // to Crashlytics.
        recorded.add(throwable);
    }
}
