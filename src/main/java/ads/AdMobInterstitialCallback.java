/*
 * Turns an interstitial load result into AdCallback calls. The loaded object is cast to
 * Interstitial and placed in InterstitialHolder, where AdManager.show reads it later.
 */
package ads;

import android.app.Activity;
import android.util.Log;

import adbase.AdLoadError;

import interstitial.Interstitial;
import interstitial.InterstitialLoadCallback;

/**
 * Stores a loaded interstitial in the shared holder, reports success, and then shows the ad at
 * once when autoShow is true (always with the three-argument constructor).
 */
public final class AdMobInterstitialCallback extends InterstitialLoadCallback {
    public final InterstitialHolder holder;
    public final AdCallback callback;
    public final boolean autoShow;
    public final Activity activity;

    public AdMobInterstitialCallback(InterstitialHolder holder, AdCallback callback,
                                     Activity activity) {
        this(holder, callback, activity, true);
    }

    public AdMobInterstitialCallback(InterstitialHolder holder, AdCallback callback,
                                     Activity activity, boolean autoShow) {
        this.holder = holder;
        this.callback = callback;
        this.activity = activity;
        this.autoShow = autoShow;
    }

    @Override
    public void onAdLoaded(Object ad) {
        Interstitial interstitialAd = (Interstitial) ad;

        // The holder is set before onSuccess, so code run by the callback already finds the new ad
        // there.
        holder.interstitialAd = interstitialAd;
        this.callback.onSuccess();
        Log.d("AdMob", "onAdLoadedInterstitial");

        // The null check covers a null ad being passed in, since casting null to Interstitial
        // succeeds.
        if (autoShow && holder.interstitialAd!=null) {
            holder.interstitialAd.show(activity);
        }
    }

    @Override
    public void onAdFailedToLoad(AdLoadError loadAdError) {
        // A failure leaves whatever ad the holder already had in place.
        this.callback.onFailure();
        Log.d("AdMob", "onAdFailedToLoadInterstitial");
    }
}
