/*
 * Entry points that start, hide and remove the app's ads. Both load methods return early when
 * AppUtils.isPurchased is true. loadBannerAds posts a Facebook rectangle load into frmAdParent on
 * the main thread. loadTtsBanner loads the adView_tts banner with a listener that retries with an
 * adaptive banner on failure. removeAds and hideAdContainer only change visibility; they do not
 * destroy views.
 */
package app.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.dralador.supergpt.R;
import com.dralador.supergpt.activities.MainActivity;
import com.google.android.gms.ads.AdView;

import app.adsdk.AdLoadRequest;
import app.chat.web.AppUtils;

public final class AdsController {
    public static AdsController instance;

    public static AdsController getInstance() {
        if (instance == null) {
            instance = new AdsController();
        }

        return instance;
    }

    /**
     * Only success reaches callBack, because ForwardingLoadListener drops onFailure. If
     * frmAdParent is missing, group is null and the posted task returns without loading.
     */
    public final void loadBannerAds(Activity activity, AdCallback callBack) {
        if (AppUtils.isPurchased(activity)) {
            return;
        }
        AdMobBannerLoader.getInstance();
        ForwardingLoadListener fl = new ForwardingLoadListener(callBack);
        FacebookAdManager manager = FacebookAdManager.getInstance();
        ViewGroup group = (ViewGroup) activity.findViewById(R.id.frmAdParent);
        try {
            // Posting to the main looper keeps view work on the UI thread. The catch covers only
            // the post, not the task's later run.
            new Handler(Looper.getMainLooper()).post(new FacebookRectangleTask(manager, activity, group, fl));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadTtsBanner(Activity activity, AdCallback callback) {
        if (AppUtils.isPurchased(activity)) {
            return;
        }
        AdMobBannerLoader loader = AdMobBannerLoader.getInstance();
        ForwardingTtsCallback ft = new ForwardingTtsCallback(callback);
        // The view's parent becomes the retry container, so a failed load adds an adaptive banner
        // next to adView_tts.
        AdView view = (AdView) activity.findViewById(R.id.adView_tts);
        AdLoadRequest.Builder builder = new AdLoadRequest.Builder();
        AdLoadRequest request = new AdLoadRequest(builder);
        // Storing the listener on the loader lets its onAdLoaded hide the loader's adaptive
        // banner.
        view.setAdListener(loader.listener = new AdMobBannerListener(loader, ft, activity, (ViewGroup) view.getParent()));
        view.loadAd(request);
        view.setVisibility(View.VISIBLE);
    }

    public final void prepareFallback() {
        AdMobBannerLoader.getInstance();
    }

    public final void hideAdContainer() {
        AdMobBannerLoader.getInstance();
        // MainActivity.instance must be non-null here. removeAds checks this before calling, and
        // any other caller must do the same.
        if (MainActivity.instance.findViewById(R.id.ad_view_container) != null)
            MainActivity.instance.findViewById(R.id.ad_view_container).setVisibility(View.GONE);
    }

    /**
     * After the remove-ads purchase: the Facebook banner and rectangle containers are hidden, and
     * the chat screen's container when MainActivity is open. Later loads skip purchased users.
     */
    public final void removeAds() {
        FacebookAdManager manager = FacebookAdManager.getInstance();
        if (manager.container != null) {
            manager.container.setVisibility(View.GONE);
        }
        // Hides the rectangle's parent container rather than the ad view. A rectangle that was
        // never attached has no parent and is skipped.
        if (manager.rectangleAd != null && manager.rectangleAd.getParent() != null) {
            ((View) manager.rectangleAd.getParent()).setVisibility(View.GONE);
        }
        if (MainActivity.instance != null) {
            hideAdContainer();
        }
    }
}
