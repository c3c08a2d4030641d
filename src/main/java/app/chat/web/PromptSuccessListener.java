package app.chat.web;

import android.util.Log;

/**
 * Success callback for prompt writes; it logs and changes nothing.
 */
public final class PromptSuccessListener implements i7.f {
    @Override
    public void f(Object o) {
        Log.d("FirestoreManager", "DocumentSnapshot successfully written!");
    }
}
