/*
 * Dismisses a dialog and then always calls the callback's onButtonClicked.
 */
package app.core;

import android.app.Dialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final DialogCallback callback;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        // The callback is not null-checked, so one must be supplied.
        this.callback.onButtonClicked();
    }

    public DismissClickListener(Dialog dialog, DialogCallback dialogCallback) {
        this.dialog = dialog;
        this.callback = dialogCallback;
    }
}
