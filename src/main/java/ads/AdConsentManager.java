/*
 * Lazily created singleton. It sends the chat screen's banner request to AdManager and later hides
 * the banner through AdManager's shared bannerView and bannerContainer fields. The container is
 * looked up in the activity's current view tree, so loadAd only finds it once the layout holding
 * ad_view_container is set.
 */
package ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.dralador.supergpt.R;

/**
 * MainActivity's ad entry: loads the chat screen's banner into R.id.ad_view_container and takes
 * the ads away once they are bought off.
 */
public final class AdConsentManager {
    public static AdConsentManager instance;

    /**
     * Creation is unsynchronized, so there is only one instance as long as all calls come from one
     * thread.
     */
    public static AdConsentManager getInstance() {
        if (instance == null) {
            instance = new AdConsentManager();
        }
        return instance;
    }

    /** Loads the banner; the listener hears both outcomes. */
    public final void loadAd(Activity activity, AdCallback listener) {
        // The listener is wrapped in AdDisplayCallback, which passes both outcomes on unchanged.
        AdManager.getInstance().loadBanner(activity, (ViewGroup) activity.findViewById(R.id.ad_view_container),
                new AdDisplayCallback(listener));
    }

    /** After the remove-ads purchase: the banner and its container are hidden, which also ends its refresh. */
    public final void removeAds() {
        AdManager manager = AdManager.getInstance();
        // Either view may still be null if no banner has been loaded yet; that view is then left
        // alone.
        if (manager.bannerView != null) {
            manager.bannerView.setVisibility(View.GONE);
        }
        if (manager.bannerContainer != null) {
            manager.bannerContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Delegates to removeAds, so both entry points hide the same two views.
     */
    public final void enable() {
        removeAds();
    }
}
