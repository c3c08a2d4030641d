/*
 * A Runnable whose kind picks the action. Only kind 3 acts, hiding the cover layout of the
 * activity held by a BannerAdCallback target, and every other kind does nothing.
 */
package app.core;

import android.util.Log;
import android.view.View;

import app.listeners2.BannerAdCallback;

public final class UiTask implements Runnable {
    public final Object target;
    public final int kind;

    public UiTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3:
                // The banner has loaded: the cover over the chat page goes away.
                ((BannerAdCallback) target).activity.coverLayout.setVisibility(View.GONE);
                // The debug line records each time the cover is hidden, so the banner's effect can
                // be followed in the log.
                Log.d("Appodeal", "coverView: setVisibility GONE");
                break;
        }
    }
}
