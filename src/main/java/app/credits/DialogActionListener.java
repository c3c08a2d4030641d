/*
 * A click listener holding a dialog and an optional callback. Every click dismisses the dialog,
 * and the callback is told only when it is not null, after the dialog has been dismissed.
 */
package app.credits;

import android.app.Dialog;
import android.view.View;

/**
 * The continue button of a dialog (kind 0): closes the dialog and confirms to its callback.
 */
public final class DialogActionListener implements View.OnClickListener {
    public final Dialog dialog;
    public final DialogCallback callback;

    public DialogActionListener(Dialog dialog, DialogCallback callback, int kind) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        if (callback != null) {
            callback.onConfirm();
        }
    }
}
