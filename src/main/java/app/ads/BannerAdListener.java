/*
 * Listens to the Facebook 50 dp banner started by FacebookBannerTask and forwards load success and
 * errors to the AdCallback. After each successful load it posts an AdRefreshRunnable 45 seconds
 * later on the activity's window, with the same manager and callback, so loads repeat while the
 * activity lives.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;

import app.tasks.AdRefreshRunnable;

public final class BannerAdListener implements com.facebook.ads.AdListener {

    public final AdCallback callback;

    public final FacebookAdManager manager;
    public final Activity activity;

    @Override
    public final void onAdClicked(Ad paramAd) {
    }

    @Override
    public final void onAdLoaded(Ad paramAd) {

        // The callback runs before the refresh is scheduled.
        callback.onSuccess();

        if (activity != null && !activity.isDestroyed()) {
            try {
                // Reload the banner after 45 seconds
                activity.getWindow().getDecorView().postDelayed(new AdRefreshRunnable(manager, activity, callback, 1), 45000L);
            } catch (Exception e) {
                // A failure to post, such as a missing window, is logged and ends the refresh
                // cycle.
                e.printStackTrace();
            }
        }
        Log.d("AdMeta", "Banner onAdLoaded: ");
    }

    @Override
    public final void onLoggingImpression(Ad paramAd) {
    }

    @Override
    public final void onError(Ad paramAd, AdError paramError) {
        // An error schedules no refresh, so the cycle stops after the first failed load.
        callback.onFailure();
        Log.d("AdMeta", "Banner onError: " + paramError.getErrorMessage());
    }

    public BannerAdListener(FacebookAdManager paramAdManager, AdCallback callback, Activity paramActivity) {
        this.callback = callback;
        this.manager = paramAdManager;
        this.activity = paramActivity;

    }
}
