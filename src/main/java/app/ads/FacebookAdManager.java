/*
 * Shared holder for the Facebook banner and rectangle views and the banner's container. loadBanner
 * records the container and posts a FacebookBannerTask, which creates and loads the banner on the
 * main thread. AdsController.removeAds reads container and rectangleAd to hide them.
 */
package app.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.facebook.ads.AdView;

public final class FacebookAdManager {
    public AdView bannerAd;
    public static FacebookAdManager instance;
    public ViewGroup container;
    public AdView rectangleAd;

    public static FacebookAdManager getInstance() {
        if (instance == null) {
            instance = new FacebookAdManager();
        }
        return instance;
    }

    public final void loadBanner(Activity activity, ViewGroup container, AdCallback callback) {
        // A null container returns quietly, without calling the callback.
        if (container == null) {
            return;
        }
        try {
            this.container = container;
            new Handler(Looper.getMainLooper()).post(new FacebookBannerTask(this, activity, container, callback));
        } catch (Exception e) {
            e.printStackTrace();
            // Only a failure to post reaches here; load errors arrive through BannerAdListener.
            callback.onFailure();
        }

    }
}
