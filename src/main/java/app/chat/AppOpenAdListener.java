/*
 * Hook for the app-open ad owner; AdLoadListener calls it with a null id.
 */
package app.chat;

/**
 * Told when the ad SDK is ready, so an app-open ad can be requested (AppOpenAdLoader chooses the
 * ad unit itself).
 */
public interface AppOpenAdListener {
    void loadAppOpenAd(String adId);
}
