/*
 * Dialog button handler that always dismisses the dialog first, then either finishes the activity
 * or notifies an optional callback.
 */
package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public final class DialogActionListener implements View.OnClickListener {
    public final Dialog dialog;
    public final boolean finishOnClick;
    public final Activity activity;
    public final DialogCallback callback;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        // finishOnClick takes precedence: the activity is finished and the callback is not called
        // even when one is present. A null callback is skipped.
        if (this.finishOnClick) {
            this.activity.finish();
            return;
        }
        DialogCallback dialogCallback = this.callback;
        if (dialogCallback != null) {
            dialogCallback.onButtonClicked();
        }
    }

    public DialogActionListener(Dialog dialog, boolean z, Activity activity, DialogCallback dialogCallback) {
        this.dialog = dialog;
        this.finishOnClick = z;
        this.activity = activity;
        this.callback = dialogCallback;
    }
}
