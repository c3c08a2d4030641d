/*
 * Runs on the main thread to create a new 50 dp banner and store it in the manager's bannerAd. It
 * replaces whatever the container held with this banner, then starts its load with a
 * BannerAdListener that reports to the callback and schedules refreshes.
 */
package app.ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public final class FacebookBannerTask implements Runnable {

    public final Activity paramActivity;
    public final ViewGroup paramContainer;
    public final FacebookAdManager holder;
    public final AdCallback callback;

    @Override
    public final void run() {
        Activity activity = this.paramActivity;
        ViewGroup container = this.paramContainer;
        holder.bannerAd = new AdView(activity, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        // Only the first child is destroyed, and only when it is an ad view; every child is then
        // removed. On a refresh, this disposes of the previous banner.
        if (container.getChildCount() > 0) {
            if (container.getChildAt(0) instanceof AdView) {
                ((AdView) container.getChildAt(0)).destroy();
            }
            container.removeAllViews();
        }
        // container must be non-null; FacebookAdManager.loadBanner returns early for null before
        // posting this task.
        container.addView(holder.bannerAd);
        AdView bannerAd = holder.bannerAd;
        bannerAd.loadAd(bannerAd.buildLoadAdConfig().withAdListener(new BannerAdListener(holder, callback, activity)).build());
    }

    public FacebookBannerTask(FacebookAdManager holder, Activity paramActivity, ViewGroup paramContainer, AdCallback callback) {
        this.holder = holder;
        this.paramActivity = paramActivity;
        this.paramContainer = paramContainer;
        this.callback = callback;
    }

}
