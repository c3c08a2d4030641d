package app.listeners2;

import android.util.Log;

import com.dralador.supergpt.activities.AssistantActivity;

import java.util.Locale;

/**
 * One runnable for three jobs, chosen by kind. target must be the type that kind casts to, or
 * run() throws ClassCastException.
 */
public final class DelayedActionRunnable implements Runnable {
    public final Object target;

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0:
                ((AssistantActivity) this.target).backPressedOnce = false;
                return;
            case 1:
                ((BannerAdCallback) this.target).activity.coverLayout.setVisibility(8);
                Log.d("Appodeal", "coverView: setVisibility GONE");
                return;
            default:
                // Every kind other than 0 and 1 lands here and expects a na.u_2 target.
                na.u_2 stateTracker = (na.u_2) this.target;
                stateTracker.c = null;
                androidx.activity.k_2.r(stateTracker.a == ha.c0_2.UNKNOWN, "Timer should be canceled if we transitioned to a different state.");
                stateTracker.a(String.format(Locale.ENGLISH, "Backend didn't respond within %d seconds\n", 10));
                stateTracker.b(ha.c0_2.OFFLINE);
                return;
        }
    }

    public DelayedActionRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    public final int kind;
}
