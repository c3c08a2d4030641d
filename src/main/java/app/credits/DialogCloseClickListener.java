/*
 * Dismisses its dialog on click; mode 0 and every other mode behave the same.
 */
package app.credits;

import android.app.Dialog;
import android.view.View;

public final class DialogCloseClickListener implements View.OnClickListener {
        public final int mode;
        public final Dialog dialog;

        public DialogCloseClickListener(Dialog dialog, int i) {
            this.mode = i;
            this.dialog = dialog;
        }
        @Override
        public final void onClick(View view) {
            // Both branches dismiss, so the mode chosen by callers such as the buy credits dialog
            // does not change the result.
            switch (mode) {
                case 0:
                    dialog.dismiss();
                    return;
                default:
                    dialog.dismiss();
                    return;
            }
        }
    }
