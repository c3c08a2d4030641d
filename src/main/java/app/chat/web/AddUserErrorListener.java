/*
 * Failure listener for the user write; it only logs the exception under the FirestoreManager tag.
 */
package app.chat.web;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

public final class AddUserErrorListener implements OnFailureListener {
    @Override
    public void onFailure(Exception e) {
        Log.e("FirestoreManager", "Error adding document", e);
    }
}
