/*
 * Handles a failed request for an AssistantController. It clears the controller's current request
 * and posts a follow-up step to the main thread.
 */
package app.chat;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.widget.a1_2;

import common.ResultCallback;

public final class ErrorListener implements ResultCallback {
    public final AssistantController owner;

    @Override
    public final void onError(String str) {
        // This is cleared at once on the calling thread, before the posted step runs.
        this.owner.currentRequest = null;
        new Handler(Looper.getMainLooper()).post(new a1_2(this, 3));
    }

    public ErrorListener(AssistantController assistantController) {
        this.owner = assistantController;
    }
}
