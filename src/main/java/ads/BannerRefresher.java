/*
 * Delayed task that reloads the banner in the container saved by AdManager. Its call leads to a
 * new BannerLoader and listener, which schedules the next refresh.
 */
package ads;

import android.app.Activity;
import android.view.View;

public final class BannerRefresher implements Runnable {
    public final AdManager adManager;
    public final Activity activity;
    public final AdCallback callback;

    public BannerRefresher(AdManager adManager, Activity activity, AdCallback callback) {
        this.adManager = adManager;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The cycle stops when there is no banner, the activity is destroyed, or the banner is
        // invisible or gone.
        if (adManager.bannerView != null && !activity.isDestroyed() &&
                adManager.bannerView.getVisibility() == View.VISIBLE) {
            adManager.loadBanner(activity, adManager.bannerContainer, callback);
        }
    }
}
