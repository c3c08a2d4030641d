/*
 * Main-thread task posted by AdManager.loadBanner. It builds a new 50-high banner AdView, puts it
 * in the container in place of any existing children, and starts its load with a BannerAdListener
 * that reports to the caller's callback.
 */
package ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public final class BannerLoader implements Runnable {
    public final AdManager adManager;
    public final Activity activity;
    public final ViewGroup container;
    public final AdCallback callback;

    public BannerLoader(AdManager adManager, Activity activity,
                 ViewGroup container, AdCallback callback) {
        this.adManager = adManager;
        this.activity = activity;
        this.container = container;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Packages containing "texttoimage" get their own banner placement; all others share one.
        String bannerId = activity.getPackageName().contains("texttoimage")?
                "YOUR_TEXTTOIMAGE_BANNER_PLACEMENT_ID" :"YOUR_BANNER_PLACEMENT_ID";

        // bannerView points to the new view before the old one is removed, so BannerRefresher
        // always checks the newest banner.
        adManager.bannerView = new AdView(activity, bannerId,
                AdSize.BANNER_HEIGHT_50);

        // Only a first child that is an AdView is destroyed; any other children are just removed.
        if (container.getChildCount() > 0) {
            if (container.getChildAt(0) instanceof AdView) {
                ((AdView) container.getChildAt(0)).destroy();
            }
            container.removeAllViews();
        }

        // The view is attached to the container before its load starts.
        container.addView(adManager.bannerView);
        AdView.AdViewLoadConfig loadAdConfig = adManager.bannerView.buildLoadAdConfig()
                .withAdListener(new BannerAdListener(adManager, callback, activity))
                .build();
        adManager.bannerView.loadAd(loadAdConfig);
    }
}
