/*
 * Listens to one banner load. It reports success or error to the AdCallback, and after a success
 * it schedules BannerRefresher on the activity's decor view, so each successful load arranges the
 * next reload through AdManager.loadBanner.
 */
package ads;

import android.app.Activity;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

public final class BannerAdListener implements AdListener {
    public final AdManager adManager;
    public final AdCallback callback;
    public final Activity activity;

    public BannerAdListener(AdManager adManager, AdCallback callback, Activity activity) {
        this.adManager = adManager;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        callback.onFailure();
        Log.d("AdMeta", "Banner onError: " + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        callback.onSuccess();
        // Reload the banner after 45 seconds while the activity is still alive
        if (activity != null && !activity.isDestroyed()) {
            try {
                activity.getWindow().getDecorView().postDelayed(
                        new BannerRefresher(adManager, activity, callback), 45000L);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Log.d("AdMeta", "Banner onAdLoaded: ");
    }

    @Override
    public void onAdClicked(Ad ad) { }

    @Override
    public void onLoggingImpression(Ad ad) { }
}
