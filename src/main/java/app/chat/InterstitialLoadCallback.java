/*
 * Handles the outcome of an interstitial ad load for a chat controller. A failed load is handed
 * back to the shared ad loader with the same showAd flag. A successful load flags the controller
 * and may show the ad at once.
 */
package app.chat;

import app.ads.AdCallback;
import ads.AdLoader;
import ads.AdManager;

public final class InterstitialLoadCallback implements AdCallback {
    public final ChatScreenController owner;
    public final boolean showAd;

    @Override
    public final void onFailure() {
        // The retry goes through the shared loader rather than this callback, and showAd is
        // carried over unchanged.
        AdLoader.getInstance().load(owner.hostHolder.activity, false, null, showAd);
    }

    @Override
    public final void onSuccess() {
        ChatScreenController screen = owner;
        // Marked for every successful load, even when the ad is not shown here.
        screen.useInterstitialAd = true;
        // Shows the ad at once only when the screen was opened with showAd and the ad is not
        // deferred to the second prompt; adShown is set only in that case.
        if (showAd && !screen.adAfterSecondPrompt) {
            AdManager.getInstance().show(screen.hostHolder.activity);
            screen.adShown = true;
        }
    }

    public InterstitialLoadCallback(ChatScreenController owner, boolean showAd) {
        this.owner = owner;
        this.showAd = showAd;
    }
}
