/*
 * Runs however a dialog is dismissed, and either finishes the activity or calls onDismissed on an
 * optional callback.
 */
package app.core;

import android.app.Activity;
import android.content.DialogInterface;

public final class DismissHandler implements DialogInterface.OnDismissListener {
    public final boolean finishOnDismiss;
    public final Activity activity;
    public final DialogCallback callback;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Finishing takes precedence and skips the callback; a null callback is ignored.
        if (this.finishOnDismiss) {
            this.activity.finish();
            return;
        }
        DialogCallback dialogCallback = this.callback;
        if (dialogCallback != null) {
            dialogCallback.onDismissed();
        }
    }

    public DismissHandler(boolean z, Activity activity, DialogCallback dialogCallback) {
        this.finishOnDismiss = z;
        this.activity = activity;
        this.callback = dialogCallback;
    }
}
