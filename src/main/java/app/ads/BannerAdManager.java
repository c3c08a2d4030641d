/*
 * Lazily created singleton with nothing beyond getInstance; creation is unsynchronized, so there
 * is one instance only under single-thread use.
 */
package app.ads;

/**
 * The banner singleton of the language screen. Its loading was inlined into the screen
 * (FacebookAdManager.loadBanner), which only fetches the instance.
 */
public final class BannerAdManager {
    public static BannerAdManager instance;

    public static BannerAdManager getInstance() {
        if (instance == null) {
            instance = new BannerAdManager();
        }
        return instance;
    }
}
