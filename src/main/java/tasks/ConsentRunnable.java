/*
 * Loads an app-open ad for the activity held as target. The ad unit is chosen by the installed
 * package name, and the load result goes to an AdLoadCallback built with an EmptyAdCallback.
 */
package tasks;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.ads.AdLoadCallback;
import app.ui.actions.EmptyAdCallback;

/**
 * Kind 2: the ad SDK is ready for MainActivity, so the app-open ad is loaded and shown (as the
 * assistant does through app.chat.AppOpenAdLoader).
 */
public final class ConsentRunnable implements Runnable {
    public final Object target;

    public ConsentRunnable(Object target, int kind) {
        this.target = target;
    }

    @Override
    public final void run() {
        Activity activity = (Activity) target;
        // A finishing activity gets no ad load.
        if (activity.isFinishing()) {
            return;
        }
        // The ad unit depends on which app flavour is installed
        String unitId = "ca-app-pub-0000000000000000/0000000001";
        if (activity.getApplication().getPackageName().contains("supergpt"))
            unitId = "ca-app-pub-0000000000000000/0000000002";
        // The checks run in order, so a package name containing both substrings gets the last
        // unit.
        if (activity.getApplication().getPackageName().contains("texttoimage"))
            unitId = "ca-app-pub-0000000000000000/0000000003";
        AppOpenAd.load(activity, unitId, new AdRequest.Builder().build(), new AdLoadCallback(activity, new EmptyAdCallback()));
    }
}
