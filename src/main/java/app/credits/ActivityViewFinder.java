package app.credits;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public final class ActivityViewFinder {
    /**
     * activity must be set before findView is called. An id not in its layout gives null.
     */
    public Activity activity;

    /**
     * The context of the bound activity, for callers that only need a Context; set with activity.
     */
    public Context context;

    /**
     * Finds the view with the given id in the bound activity
     */

    public final View findView(int i) {
        return this.activity.findViewById(i);
    }

    /**
     * Same as findView.
     */
    public final View find(int id) {
        return findView(id);
    }
}
