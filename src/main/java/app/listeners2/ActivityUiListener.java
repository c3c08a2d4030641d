package app.listeners2;

import com.dralador.supergpt.activities.MainActivity;

import app.ads.AdListener;

/**
 * Ignores both ad outcomes, for places where no follow-up is needed.
 */
public final class ActivityUiListener implements AdListener {

    public final MainActivity activity;

    public ActivityUiListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onAdDismissed() {
    }

    @Override
    public final void onAdFailed() {
    }
}
