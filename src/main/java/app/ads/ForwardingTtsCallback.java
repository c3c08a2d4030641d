/*
 * Used by AdsController.loadTtsBanner. AdMobBannerListener calls onFailure before any adaptive
 * retry, so the caller hears of a failure even when a retry follows.
 */
package app.ads;

/**
 * Forwards success and failure to the wrapped callback.
 */
public final class ForwardingTtsCallback implements AdCallback {

    public final AdCallback callback;

    @Override
    public final void onSuccess() {
        callback.onSuccess();
    }

    @Override
    public final void onFailure() {
        callback.onFailure();
    }

    public ForwardingTtsCallback(AdCallback callback) {
        this.callback = callback;
    }
}
