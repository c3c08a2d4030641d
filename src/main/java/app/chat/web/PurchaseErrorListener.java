/*
 * Failure listener for purchase writes; it logs the exception as an error and does nothing else.
 */
package app.chat.web;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

public final class PurchaseErrorListener implements OnFailureListener {
    @Override
    public void onFailure(Exception e) {
        Log.e("FirestoreManager", "Error updating document", e);
    }
}
