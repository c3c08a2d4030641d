// Stand-in for Google Mobile Ads InterstitialAdLoadCallback under the name interstitial.InterstitialLoadCallback;
// onAdLoaded receives an Interstitial.
package interstitial;

import adbase.AdLoadError;

public abstract class InterstitialLoadCallback {
    /**
     * Takes Object, not the typed ad.
     */
    public void onAdLoaded(Object ad) {
    }

    public void onAdFailedToLoad(AdLoadError loadAdError) {
    }
}
