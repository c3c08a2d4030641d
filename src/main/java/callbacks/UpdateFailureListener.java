package callbacks;

import android.util.Log;

/**
 * Failure callback of the hubs' "GptUsers" update (last active date, open count); the error is
 * only logged.
 */
public final class UpdateFailureListener implements i7.e_2 {
    @Override
    public void n(Exception e) {
        Log.w("FirestoreManager", "Error updating document", e);
    }
}
