/*
 * Listens to the Facebook rectangle from FacebookRectangleTask and forwards load success and
 * errors to the AdCallback. Unlike BannerAdListener, it schedules no refresh after a load.
 */
package app.ads;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;

public final class LoaderBannerAdListener implements com.facebook.ads.AdListener {

    public final AdCallback callback;

    @Override
    public final void onAdClicked(Ad paramAd) {
    }

    @Override
    public final void onAdLoaded(Ad paramAd) {

        callback.onSuccess();

        Log.d("AdMeta", "loadBannerLoader onAdLoaded: ");
    }

    @Override
    public final void onLoggingImpression(Ad paramAd) {
    }

    @Override
    public final void onError(Ad paramAd, AdError paramError) {
        callback.onFailure();
        // Errors use the same "Banner onError" text as BannerAdListener, so the log alone does not
        // show which ad failed.
        Log.d("AdMeta", "Banner onError: " + paramError.getErrorMessage());
    }

    public LoaderBannerAdListener(AdCallback callback) {
        this.callback = callback;
    }
}
