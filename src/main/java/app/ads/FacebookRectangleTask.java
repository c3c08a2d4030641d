/*
 * Runs on the main thread to create a 250 dp rectangle ad and store it in the manager's
 * rectangleAd. It clears the container, adds the ad and loads it with a LoaderBannerAdListener,
 * which schedules no refresh. A null container stops the task after the view is created.
 */
package app.ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public final class FacebookRectangleTask implements Runnable {

    public final Activity paramActivity;
    public final ViewGroup paramContainer;
    public final FacebookAdManager holder;
    public final AdCallback callback;

    @Override
    public final void run() {
        Activity activity = this.paramActivity;
        ViewGroup container = this.paramContainer;
        // Stored even when container is null, so rectangleAd can hold a view that is never
        // attached; removeAds then finds no parent to hide.
        holder.rectangleAd = new AdView(activity, "YOUR_RECTANGLE_PLACEMENT_ID", AdSize.RECTANGLE_HEIGHT_250);
        // Destroys the old ad view only when it is the first child, then removes every child.
        if (container != null && container.getChildCount() > 0) {
            if (container.getChildAt(0) instanceof AdView) {
                ((AdView) container.getChildAt(0)).destroy();
            }
            container.removeAllViews();
        }
        if (container == null) {
            return;
        }
        container.addView(holder.rectangleAd);
        AdView rectangleAd = holder.rectangleAd;
        rectangleAd.loadAd(rectangleAd.buildLoadAdConfig().withAdListener(new LoaderBannerAdListener(callback)).build());
    }

    public FacebookRectangleTask(FacebookAdManager holder, Activity paramActivity, ViewGroup paramContainer, AdCallback callback) {
        this.holder = holder;
        this.paramActivity = paramActivity;
        this.paramContainer = paramContainer;
        this.callback = callback;
    }
}
