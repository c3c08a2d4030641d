/*
 * Closes a dialog on click, then either finishes the given activity or, when not finishing, tells
 * the optional callback through onClosed.
 */
package app.credits;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public final class DialogClickListener implements View.OnClickListener {
        public final Dialog dialog;
        public final boolean finishActivity;
        public final Activity activity;
        public final DialogCallback callback;

        public DialogClickListener(Dialog dialog, boolean finishActivity, Activity activity, DialogCallback callback) {
            this.dialog = dialog;
            this.finishActivity = finishActivity;
            this.activity = activity;
            this.callback = callback;
        }
        @Override
        public final void onClick(View view) {
            dialog.dismiss();
            // Finishing takes priority, so the callback is never told when finishActivity is true;
            // activity may be null only when finishActivity is false.
            if (finishActivity) {
                activity.finish();
            } else if (callback != null) {
                callback.onClosed();
            }
        }
    }
