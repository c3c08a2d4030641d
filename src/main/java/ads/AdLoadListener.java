/*
 * Links the ad SDK's initialization callback to the app-open ad request, so the request starts
 * only after initialization has completed.
 */
package ads;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import app.chat.AppOpenAdListener;

/**
 * MobileAds.initialize callback. Kind 0 (AssistantActivity): once the ad SDK is ready, the
 * app-open ad is requested; the loader picks the ad unit itself, so no id is passed.
 */
public final class AdLoadListener implements OnInitializationCompleteListener {
    public final AppOpenAdListener listener;

    public AdLoadListener(AppOpenAdListener listener, int kind) {
        this.listener = listener;
    }

    @Override
    public final void onInitializationComplete(Object initializationStatus) {
        // The status object is not read, so the request is made whatever it reports.
        listener.loadAppOpenAd(null);
    }
}
