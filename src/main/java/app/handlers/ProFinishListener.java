/*
 * Finishes the pro screen when a result reports success.
 */
package app.handlers;

import com.dralador.supergpt.activities.ProActivity;

import billing.ResultCallback;

/**
 * Closes the pro screen after a successful result.
 */
public final class ProFinishListener implements ResultCallback {

    public final ProActivity activity;


    public ProFinishListener(final ProActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(final boolean success, final String message) {
        // The message is ignored, and a failure leaves the screen open.
        if (success) {
            activity.finish();
        }
    }
}
