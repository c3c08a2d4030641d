/*
 * Drives ads from the com.facebook.ads SDK and an interstitial kept in InterstitialHolder. One
 * shared instance keeps the current interstitial, banner view and banner container. A banner load
 * posts a BannerLoader to the main thread, and its listener later schedules BannerRefresher, which
 * calls loadBanner again. Interstitials are loaded once and reused until shown or invalidated;
 * showInterstitial starts a load when none is ready. loadAd and show go through the interstitial
 * in InterstitialHolder instead of interstitialAd.
 */
package ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import interstitial.Interstitial;

public final class AdManager {

    /**
     * Created on the first getInstance call and then shared by every caller.
     */
    public static AdManager instance;
    public InterstitialAd interstitialAd;
    public AdView bannerView;
    public ViewGroup bannerContainer;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void loadBanner(final Activity activity, final ViewGroup container,
                           final AdCallback callback) {
        // A null container returns at once and the callback is never called.
        if (container == null) {
            return;
        }

        try {
            // The container is kept so that BannerRefresher can reload into the same container
            // later.
            this.bannerContainer = container;
            // View creation and loading happen in BannerLoader on the main looper, so callers may
            // be on any thread; an exception while posting reports failure.
            new Handler(Looper.getMainLooper()).post(
                    new BannerLoader(this, activity, container, callback));
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure();
        }
    }

    public void loadInterstitial(final Activity activity, boolean devicePlacement,
                                 final AdCallback callback) {
        try {
            String placementId;

            // The placement is chosen by package name, with "texttoimage" tested before
            // "supergpt"; devicePlacement picks A or B except on the "supergpt" branch.
            if (activity.getPackageName().contains("texttoimage")) {
                placementId = devicePlacement
                        ? "YOUR_TEXTTOIMAGE_INTERSTITIAL_PLACEMENT_ID_A"
                        : "YOUR_TEXTTOIMAGE_INTERSTITIAL_PLACEMENT_ID_B";
            } else if (activity.getPackageName().contains("supergpt")) {
                placementId = "YOUR_SUPERGPT_INTERSTITIAL_PLACEMENT_ID";
            } else {
                placementId = devicePlacement
                        ? "YOUR_INTERSTITIAL_PLACEMENT_ID_A"
                        : "YOUR_INTERSTITIAL_PLACEMENT_ID_B";
            }

            // A loaded, still-valid ad is kept and no callback fires, so repeated calls don't
            // replace a ready ad.
            if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
                return;
            }

            // Create a full screen interstitial ad
            if (interstitialAd != null) {
                // The previous ad is destroyed before the field is overwritten, so only one
                // interstitial is kept at a time.
                interstitialAd.destroy();
            }
            interstitialAd = new InterstitialAd(activity, placementId);

            InterstitialAdListener listener = new FacebookInterstitialListener(this, activity, devicePlacement, callback);

            interstitialAd.loadAd(
                    interstitialAd.buildLoadAdConfig()
                            .withAdListener(listener)
                            .build());

        } catch (Exception e) {
            // Exceptions are only printed; the callback is not told of the failure here.
            e.printStackTrace();
        }
    }

    public void showInterstitial(final Activity activity, boolean devicePlacement,
                                 final AdCallback callback) {
        // Without a ready ad, a load starts with the same callback and failure is reported at
        // once; the show is not retried when that load finishes.
        if (interstitialAd == null || !interstitialAd.isAdLoaded() || interstitialAd.isAdInvalidated()) {
            loadInterstitial(activity, devicePlacement, callback);
            if (callback != null) {
                callback.onFailure();
            }
        } else {
            interstitialAd.show();
            if (callback != null) {
                callback.onSuccess();
            }
        }
    }

    /** Loads an AdMob interstitial without showing it; show displays it later. */
    public void loadAd(final Activity activity, boolean devicePlacement, final AdCallback callback) {
        AdLoader.getInstance().loadAd(activity, devicePlacement, callback, false);
    }

    /** Shows the AdMob interstitial held by InterstitialHolder, if one has loaded. */
    public void show(final Activity activity) {
        Interstitial ad = InterstitialHolder.getInstance().interstitialAd;
        if (ad != null) {
            ad.show(activity);
        }
    }

    /**
     * Same as show; it displays only the InterstitialHolder ad, not interstitialAd.
     */
    public void showAd(final Activity activity) {
        show(activity);
    }
}
