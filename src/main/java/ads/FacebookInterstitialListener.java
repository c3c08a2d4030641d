/*
 * Audience Network interstitial listener. On load it hands the stored activity, placement flag and
 * callback back to AdManager.showInterstitial, and it ignores every other event.
 */
package ads;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * Load listener for AdManager.loadInterstitial. autoShow is always true, so every successful load
 * shows the ad right away through AdManager.
 */
public final class FacebookInterstitialListener implements InterstitialAdListener {
    public final AdManager adManager;
    public final boolean autoShow = true;
    public final Activity activity;
    public final boolean devicePlacement;
    public final AdCallback callback;

    /**
     * Holds the values that onAdLoaded passes on; the callback is not checked for null here.
     */
    public FacebookInterstitialListener(AdManager adManager, Activity activity,
                            boolean devicePlacement, AdCallback callback) {
        this.adManager = adManager;
        this.activity = activity;
        this.devicePlacement = devicePlacement;
        this.callback = callback;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (autoShow) {
            // Passing devicePlacement back makes any reload from this call use the same placement id.
            adManager.showInterstitial(activity, devicePlacement, callback);
        }
    }

    @Override
    public void onAdClicked(Ad ad) { }

    /**
     * Load errors are ignored here, and the caller's callback hears nothing about them.
     */
    @Override
    public void onError(Ad ad, AdError adError) { }

    /**
     * Dismissal, display, clicks and impressions are not forwarded, so the callback hears only
     * what showInterstitial tells it.
     */
    @Override
    public void onInterstitialDismissed(Ad ad) { }

    @Override
    public void onInterstitialDisplayed(Ad ad) { }

    @Override
    public void onLoggingImpression(Ad ad) { }
}
