/*
 * Logs a failed Firestore user update as a warning under the FirestoreManager tag and does nothing
 * else.
 */
package callbacks;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Failure callback of the hubs' "GptUsers" update (last active date, open count); the error is
 * only logged.
 */
public final class UpdateFailureListener implements OnFailureListener {
    @Override
    public void onFailure(Exception e) {
        // There is no retry, so the update is not applied.
        Log.w("FirestoreManager", "Error updating document", e);
    }
}
