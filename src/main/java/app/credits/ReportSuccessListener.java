/*
 * A stateless success listener for a Firestore add; the shared INSTANCE logs the new document's id
 * and does nothing else.
 */
package app.credits;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentReference;

/**
 * Logs the id of a report that ReportClickListener added to ReportedContent.
 */
public final class ReportSuccessListener implements OnSuccessListener {
    public static final ReportSuccessListener INSTANCE = new ReportSuccessListener();

    @Override
    public final void onSuccess(Object result) {
        // The result must be a DocumentReference, which is what an add returns; any other type
        // throws here.
        Log.d("FirestoreManager", "Report added with ID: " + ((DocumentReference) result).getId());
    }
}
