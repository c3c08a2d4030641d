package app.core;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Logs a debug line once a Firestore document update succeeds, ignoring the result value.
 */
public final class DocumentUpdatedListener implements OnSuccessListener {
    @Override
    public final void onSuccess(Object obj) {
        Log.d("FirestoreManager", "DocumentSnapshot successfully updated!");
    }
}
