/*
 * A scheduled task that reloads a banner through FacebookAdManager.loadBanner into the manager's
 * own container, with the stored activity and callback.
 */
package app.tasks;

import android.app.Activity;
import android.view.View;

import app.ads.AdCallback;
import app.ads.FacebookAdManager;

/**
 * Posted 45 seconds after a banner loads (kind 1). It reloads the banner into the manager's
 * container only while the current banner exists and is visible and the activity is alive, so a
 * hidden banner or a destroyed activity stops the refresh chain.
 */
public final class AdRefreshRunnable implements Runnable {
    public final FacebookAdManager manager;
    public final Activity activity;
    public final AdCallback callback;

    public AdRefreshRunnable(FacebookAdManager manager, Activity activity, AdCallback callback, int kind) {
        this.manager = manager;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // INVISIBLE and GONE both count as hidden; bannerAd is read at run time, so a banner
        // replaced since scheduling is the one checked.
        if (manager.bannerAd != null && !activity.isDestroyed() && manager.bannerAd.getVisibility() == View.VISIBLE) {
            manager.loadBanner(activity, manager.container, callback);
        }
    }
}
