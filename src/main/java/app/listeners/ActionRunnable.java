package app.listeners;

import android.view.View;
import android.view.ViewGroup;

import com.dralador.basegpt.activities.ShareActivity;

/**
 * kind picks the action. 0 updates a basegpt ShareActivity, 1 detaches a view, and any other value
 * loads the next URL of a supergpt ShareActivity.
 */
public final class ActionRunnable implements Runnable {

    public final int kind;
    public final Object target;

    @Override public void run() {
        switch (kind) {
        case 0:
            ShareActivity that = (ShareActivity) target;
            // The next search keyword, as for the supergpt screen below and in ui.callbacks.DispatchRunnable kind 0.
            that.summarizeUrl(that.keywords[that.retryCount]);
            that.retryCount++;
            return;

        case 1:
            View view = (View) target;
            // A view with no parent throws here, and the error is only printed.
            try {
                ((ViewGroup) view.getParent()).removeView(view);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;

        default:
            com.dralador.supergpt.activities.ShareActivity activity = (com.dralador.supergpt.activities.ShareActivity) target;
            // Loads the current index and then advances it, so retryCount must be below candidates.length
            // when this runs.
            activity.loadSharedUrl(activity.candidates[activity.retryCount]);
            activity.retryCount++;
        }
    }

    public ActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
