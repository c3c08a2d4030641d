/*
 * Click handler that dismisses the given dialog and then finishes the activity, because the only
 * constructor sets finishActivity to true.
 */
package app.chat.web;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final boolean finishActivity;
    public final Activity mActivity;

    @Override
    public void onClick(View v) {
        // Dismissing first closes the dialog before its activity finishes.
        dialog.dismiss();
        if (finishActivity) {
            mActivity.finish();
        }
    }

    public DismissClickListener(Dialog dialog, Activity activity) {
        this.dialog = dialog;
        finishActivity = true;
        mActivity = activity;
    }
}
