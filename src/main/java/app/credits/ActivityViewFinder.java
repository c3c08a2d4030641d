package app.credits;

import android.app.Activity;
import android.view.View;

public final class ActivityViewFinder {
    /**
     * activity must be set before findView is called. An id not in its layout gives null.
     */
    public Activity activity;

    /**
     * Finds the view with the given id in the bound activity
     */

    public final View findView(int i) {
        return this.activity.findViewById(i);
    }
}
