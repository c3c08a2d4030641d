/*
 * Success listener for prompt writes; it only logs a debug message and ignores the result.
 */
package app.chat.web;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;

public final class PromptSuccessListener implements OnSuccessListener {
    @Override
    public void onSuccess(Object o) {
        Log.d("FirestoreManager", "DocumentSnapshot successfully written!");
    }
}
