package ads;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import app.chat.AppOpenAdListener;

/**
 * MobileAds.initialize callback. Kind 0 (AssistantActivity): once the ad SDK is ready, the
 * app-open ad is requested; the loader picks the ad unit itself, so no id is passed.
 */
public final class AdLoadListener implements OnInitializationCompleteListener {
    public final AppOpenAdListener listener;
    public final int kind;

    public AdLoadListener(AppOpenAdListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public final void onInitializationComplete(Object initializationStatus) {
        listener.loadAppOpenAd(null);
    }
}
