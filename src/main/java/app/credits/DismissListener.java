/*
 * Reacts to any dismissal of a dialog, whether by button, back press or outside touch, by
 * finishing the activity or by telling the optional callback through onDismissed.
 */
package app.credits;

import android.app.Activity;
import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnDismissListener {
        public final boolean finishActivity;
        public final Activity activity;
        public final DialogCallback callback;

        public DismissListener(boolean finishActivity, Activity activity, DialogCallback callback) {
            this.finishActivity = finishActivity;
            this.activity = activity;
            this.callback = callback;
        }
        @Override
        public final void onDismiss(DialogInterface dialogInterface) {
            // When the activity is finished, the callback is skipped.
            if (finishActivity) {
                activity.finish();
            } else if (callback != null) {
                callback.onDismissed();
            }
        }
    }
