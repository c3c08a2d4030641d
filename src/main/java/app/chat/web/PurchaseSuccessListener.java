package app.chat.web;

import android.util.Log;

/**
 * Success callback for the purchase write; it only logs.
 */
public final class PurchaseSuccessListener implements i7.f {
    @Override
    public void f(Object o) {
        Log.d("FirestoreManager", "DocumentSnapshot successfully written!");
    }
}
