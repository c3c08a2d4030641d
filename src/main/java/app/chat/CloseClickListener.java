/*
 * Handles a close click by code: 0 hides the chat controller's translate panel, and any other code
 * finishes the ProActivity given as target; a target of the wrong type throws a
 * ClassCastException.
 */
package app.chat;

import android.view.View;

import com.dralador.supergpt.activities.ProActivity;

public final class CloseClickListener implements View.OnClickListener {
    public final Object target;
    public final int action;

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ((ChatScreenController) target).hideTranslatePanel();
                return;
            default:
                ProActivity activity = (ProActivity) target;
                activity.finish();
                break;
        }
    }

    public CloseClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }
}
