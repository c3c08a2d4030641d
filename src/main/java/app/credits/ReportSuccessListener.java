package app.credits;

import android.util.Log;

/**
 * Logs the id of a report that ReportClickListener added to ReportedContent.
 */
public final class ReportSuccessListener implements i7.f {
    public static final ReportSuccessListener INSTANCE = new ReportSuccessListener();

    @Override
    public final void f(Object result) {
        Log.d("FirestoreManager", "Report added with ID: " + ((com.google.firebase.firestore.a_2) result).a());
    }
}
