/*
 * Picks an interstitial ad unit from the placement flag and the app's package name, then starts an
 * AdMob load. The result goes to AdMobInterstitialCallback, which gets the shared
 * InterstitialHolder, the callback, the activity and autoShow. The shorter overloads only fix
 * autoShow or forward unchanged.
 */
package ads;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;

import interstitial.Interstitial;

/**
 * Loads AdMob interstitials into the shared InterstitialHolder. With autoShow the ad is shown as
 * soon as it loads; otherwise it waits for AdManager.show.
 */
public final class AdLoader {
    public static AdLoader instance;

    public static AdLoader getInstance() {
        if (instance == null) {
            instance = new AdLoader();
        }
        return instance;
    }

    /** Loads an interstitial and shows it once loaded. */
    public final void loadAd(Activity activity, boolean devicePlacement, AdCallback callback) {
        loadAd(activity, devicePlacement, callback, true);
    }

    /**
     * Forwards to loadAd unchanged, so both method names behave the same.
     */
    public final void load(Activity activity, boolean devicePlacement, AdCallback callback, boolean autoShow) {
        loadAd(activity, devicePlacement, callback, autoShow);
    }

    /**
     * The package name and the flag select the ad unit, as for the app-open ad. A null callback
     * (callers that only want the ad) is told nothing.
     */
    public final void loadAd(Activity activity, boolean devicePlacement, AdCallback callback, boolean autoShow) {
        // Default pair of unit ids; devicePlacement true picks the first of the pair.
        String unitId = devicePlacement ? "ca-app-pub-0000000000000000/0000000004" : "ca-app-pub-0000000000000000/0000000005";
        // Package names containing texttoimage switch to a second pair; for example,
        // devicePlacement false there selects the last of the four ids.
        if (activity.getApplication().getPackageName().contains("texttoimage")) {
            unitId = devicePlacement ? "ca-app-pub-0000000000000000/0000000006" : "ca-app-pub-0000000000000000/0000000007";
        }
        AdCallback target = callback;
        // A no-op callback replaces null, so the result handler always receives a non-null
        // callback.
        if (target == null) {
            target = new AdCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFailure() {
                }
            };
        }
        // A fresh, empty AdRequest is built for every load.
        Interstitial.load(activity, unitId, new AdRequest.Builder().build(),
                new AdMobInterstitialCallback(InterstitialHolder.getInstance(), target, activity, autoShow));
    }
}
