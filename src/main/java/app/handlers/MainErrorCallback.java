/*
 * Handles a string result on the main screen by clearing the pending summary callback and then
 * posting a UI-thread runnable. The result itself is ignored.
 */
package app.handlers;

import com.dralador.supergpt.activities.MainActivity;

import app.chat.web.StringResultListener;

/**
 * Clears the pending summary callback and updates the UI.
 */
public final class MainErrorCallback implements StringResultListener {

    public final MainActivity activity;

    public MainErrorCallback(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(final String result) {
        final MainActivity activity = this.activity;

        // The field is cleared on the calling thread, before the UI runnable is posted.
        activity.pendingSummaryCallback = null;
        activity.runOnUiThread(new androidx.activity.g_2(this, 8));
    }

}
