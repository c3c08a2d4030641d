// Stand-in for Google Mobile Ads InterstitialAd under the name interstitial.Interstitial: load reports a loaded ad
// on the main thread; showing is FullScreenAd's.
package interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

import java.util.Objects;

public class Interstitial extends FullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialLoadCallback callback) {
        Objects.requireNonNull(context, "Context cannot be null.");
        Objects.requireNonNull(adUnitId, "AdUnitId cannot be null.");
        Objects.requireNonNull(request, "AdRequest cannot be null.");
        Objects.requireNonNull(callback, "LoadCallback cannot be null.");
        // Always succeeds, ignoring adUnitId and request; the real load can fail through
        // onAdFailedToLoad.
        post(() -> callback.onAdLoaded(new Interstitial()));
    }
}
