/*
 * Lazily created singleton: getInstance makes the one AdsManager on the first call and returns
 * that same object afterwards; it holds no state.
 */
package monetization;

/**
 * The ads singleton of the basegpt screens. Its banner loading was inlined into the screens
 * (ads.AdManager.loadBanner), which only fetch the instance.
 */
public final class AdsManager {
    public static AdsManager instance;

    public static AdsManager getInstance() {
        if (instance == null) {
            instance = new AdsManager();
        }
        return instance;
    }
}
