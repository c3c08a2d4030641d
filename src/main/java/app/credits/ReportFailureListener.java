/*
 * A stateless Firestore failure listener; the shared INSTANCE logs the exception under the
 * FirestoreManager tag and takes no other action.
 */
package app.credits;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Logs a report that could not be added to ReportedContent.
 */
public final class ReportFailureListener implements OnFailureListener {
    public static final ReportFailureListener INSTANCE = new ReportFailureListener();

    @Override
    public final void onFailure(Exception e) {
        Log.e("FirestoreManager", "Error adding report", e);
    }
}
