/*
 * Handles banner-ad load results for the main screen, and implements both ad callback interfaces.
 * A failure posts DelayedActionRunnable kind 1 to the UI thread, which hides the activity's cover
 * layout at once. A success logs the event and posts a task on the main looper with a 2500 ms
 * delay.
 */
package app.listeners2;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import ads.AdCallback;

import com.dralador.supergpt.activities.MainActivity;

public final class BannerAdCallback implements AdCallback, app.ads.AdCallback {
    public final MainActivity activity;

    public BannerAdCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // app.ads.AdCallback
    public final void onFailure() {
        this.activity.runOnUiThread(new DelayedActionRunnable(this, 1));
    }

    @Override // app.ads.AdCallback
    public final void onSuccess() {
        Log.d("Appodeal", "onloadBannerLoaderLoaded: ");
        new Handler(Looper.getMainLooper()).postDelayed(new app.core.UiTask(this, 3), 2500L);
    }
}
