package app.credits;

import android.util.Log;

/**
 * Logs a report that could not be added to ReportedContent.
 */
public final class ReportFailureListener implements i7.e_2 {
    public static final ReportFailureListener INSTANCE = new ReportFailureListener();

    @Override
    public final void n(Exception e) {
        Log.e("FirestoreManager", "Error adding report", e);
    }
}
