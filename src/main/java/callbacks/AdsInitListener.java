/*
 * Runs the stored Runnable once the ad SDK reports that initialization is complete.
 */
package callbacks;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * MobileAds.initialize callback. Kind 1 (MainActivity): once the ad SDK is ready, the consent
 * step runs and then the screen's first ad.
 */
public final class AdsInitListener implements OnInitializationCompleteListener {
    public final Object target;

    public AdsInitListener(Object target, int kind) {
        this.target = target;
    }

    /**
     * target must be a Runnable. The status is not inspected, so it runs whatever the status
     * holds.
     */
    @Override
    public void onInitializationComplete(Object initializationStatus) {
        ((Runnable) target).run();
    }
}
