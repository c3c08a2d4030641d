/*
 * Forwards a banner's load events to an AdCallback. On success it hides the loader's adaptive
 * banner view. On failure it asks the shared AdMobBannerLoader for an adaptive banner in the given
 * container, but only when an activity and a visible container were supplied and the activity is
 * still alive. Clicks, closes, impressions and opens are ignored.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import app.adsdk.AdEventListener;
import app.adsdk.LoadError;

public final class AdMobBannerListener extends AdEventListener {
    /**
     * Null when built with the two-argument constructor, which turns off the adaptive retry in
     * onAdFailedToLoad.
     */
    public final Activity activity;
    public final ViewGroup container;
    public final AdCallback callback;
    public final AdMobBannerLoader loader;

    @Override
    public final void onAdClicked() {
    }

    @Override
    public final void onAdClosed() {
    }

    @Override
    public final void onAdFailedToLoad(LoadError loadError) {
        // The caller hears of the failure before any retry starts. The retry reports to
        // FallbackLoadCallback, so its outcome never reaches this callback.
        callback.onFailure();

        Log.d("onAdFailedToLoadBanner", loadError.message);
        // A destroyed activity, or a container that is INVISIBLE or GONE, gets no retry.
        if (this.activity != null && !this.activity.isDestroyed() && this.container != null && this.container.getVisibility() == View.VISIBLE)
            this.loader.loadAdaptiveBanner(this.activity, this.container);
    }

    @Override
    public final void onAdImpression() {
    }

    @Override
    public final void onAdLoaded() {
        // The loader's adaptive banner is hidden once this banner loads.
        if (this.loader.adView != null)
            this.loader.adView.setVisibility(View.GONE);

        callback.onSuccess();

        Log.d("AdMob", "onAdLoadedLoaderBanner");
    }

    @Override
    public final void onAdOpened() {
    }

    public AdMobBannerListener(AdMobBannerLoader paramAdMobBannerLoader, AdCallback callback) {
        this.loader = paramAdMobBannerLoader;
        this.callback = callback;
        this.activity = null;
        this.container = null;
    }

    /**
     * A failed load retries with an adaptive banner in this container of this activity.
     */
    public AdMobBannerListener(AdMobBannerLoader paramAdMobBannerLoader, AdCallback callback, Activity activity, ViewGroup container) {
        this.loader = paramAdMobBannerLoader;
        this.callback = callback;
        this.activity = activity;
        this.container = container;
    }
}
