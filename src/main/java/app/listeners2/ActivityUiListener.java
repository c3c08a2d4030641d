/*
 * Implements the ad callback with both outcomes ignored, so neither success nor failure changes
 * the held main activity.
 */
package app.listeners2;

import com.dralador.supergpt.activities.MainActivity;

import app.ads.AdCallback;

public final class ActivityUiListener implements AdCallback {

    public final MainActivity activity;

    public ActivityUiListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onSuccess() {
    }

    @Override
    public final void onFailure() {
    }
}
