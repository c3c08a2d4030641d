package app.chat.web;

import android.util.Log;

/**
 * Failure callback for saving the user; isUserSaved stays unset.
 */
public final class AddUserErrorListener implements i7.e_2 {
    @Override
    public void n(Exception e) {
        Log.e("FirestoreManager", "Error adding document", e);
    }
}
