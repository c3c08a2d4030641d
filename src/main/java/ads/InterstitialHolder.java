/*
 * Lazily created shared holder for the last Interstitial placed by AdMobInterstitialCallback and
 * shown by AdManager.show.
 */
package ads;

import interstitial.Interstitial;

public final class InterstitialHolder {
    public static InterstitialHolder instance;
    public Interstitial interstitialAd;

    public static InterstitialHolder getInstance() {
        if (instance == null) {
            instance = new InterstitialHolder();
        }
        return instance;
    }
}
