package app.chat.web;

import android.util.Log;

/**
 * Failure callback for prompt writes; the exception is only logged.
 */
public final class WriteErrorListener implements i7.e_2 {
    @Override
    public void n(Exception e) {
        Log.e("FirestoreManager", "Error writing document", e);
    }
}
