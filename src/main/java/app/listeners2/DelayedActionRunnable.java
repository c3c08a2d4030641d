/*
 * Runs one of two deferred UI actions, chosen by kind. Kind 0 clears
 * AssistantActivity.backPressedOnce. Kind 1, posted by BannerAdCallback.onFailure, hides the main
 * activity's cover layout, which it reaches through that callback. Any other kind does nothing,
 * and target must have the type that its kind casts to.
 */
package app.listeners2;

import android.util.Log;
import android.view.View;

import com.dralador.supergpt.activities.AssistantActivity;

import java.util.Locale;

public final class DelayedActionRunnable implements Runnable {
    public final Object target;

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0:
                ((AssistantActivity) this.target).backPressedOnce = false;
                return;
            case 1:
                ((BannerAdCallback) this.target).activity.coverLayout.setVisibility(View.GONE);
                Log.d("Appodeal", "coverView: setVisibility GONE");
                return;
        }
    }

    public DelayedActionRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    public final int kind;
}
