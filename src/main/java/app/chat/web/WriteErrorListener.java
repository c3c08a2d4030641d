/*
 * Failure listener for prompt writes; it only logs the exception under the FirestoreManager tag.
 */
package app.chat.web;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

public final class WriteErrorListener implements OnFailureListener {
    @Override
    public void onFailure(Exception e) {
        Log.e("FirestoreManager", "Error writing document", e);
    }
}
