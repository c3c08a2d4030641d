/*
 * Success listener for purchase writes; it logs a debug message and ignores the written result.
 */
package app.chat.web;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;

public final class PurchaseSuccessListener implements OnSuccessListener {
    @Override
    public void onSuccess(Object o) {
        Log.d("FirestoreManager", "DocumentSnapshot successfully written!");
    }
}
