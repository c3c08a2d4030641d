package app.chat.web;

import android.util.Log;

/**
 * Failure callback for purchase writes; the exception is only logged.
 */
public final class PurchaseErrorListener implements i7.e_2 {
    @Override
    public void n(Exception e) {
        Log.e("FirestoreManager", "Error updating document", e);
    }
}
