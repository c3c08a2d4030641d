/*
 * Loads an app-open ad for the owner's host activity and reports the result back to the
 * ChatScreenController. The ad unit is chosen from the package name, and a default AdRequest is
 * sent through an AdLoadCallback that wraps an AdCallback. On success, AdLoader.loadAd runs and a
 * delayed task is posted to the owner. On failure, the owner's ad intent is handled and
 * adAfterSecondPrompt is set.
 */
package app.chat;

import android.app.Activity;
import android.os.Handler;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Objects;

import app.ads.AdCallback;
import app.ads.AdLoadCallback;
import ads.AdLoader;
import ads.AdManager;
import app.core.TextResultListener;

public final class AppOpenAdLoader implements AppOpenAdListener {
  /**
   * Supplies the host activity both when the load starts and inside the callbacks, which read
   * owner.hostHolder.activity again rather than the captured one.
   */
  public final ChatScreenController owner;

  public AppOpenAdLoader(final ChatScreenController owner) {
    this.owner = owner;
  }

  @Override
  public final void loadAppOpenAd(final String adId) {
    final AdManager adManager = AdManager.getInstance();
    final Activity activity = this.owner.hostHolder.activity;
    AdCallback adCallback = new AdCallback() {
        @Override
        public final void onSuccess() {
          AdLoader adLoader = AdLoader.getInstance();
          AppOpenAdLoader appOpenAdLoader = AppOpenAdLoader.this;
          adLoader.loadAd(appOpenAdLoader.owner.hostHolder.activity, false, null, true);
          // A no-argument Handler binds to the Looper of the thread running onSuccess.
          Handler handler = new Handler();
          ChatScreenController chatScreenController = AppOpenAdLoader.this.owner;
          // The follow-up runs TaskRunnable with code 1 on the owner 4000 ms (4 s) after the ad
          // is shown.
          handler.postDelayed(new TaskRunnable(chatScreenController, 1), 4000L);
        }
        
        @Override
        public final void onFailure() {
          // handleAdIntent runs before the flag is set, so it still sees the previous
          // adAfterSecondPrompt value.
          ChatScreenController.handleAdIntent(AppOpenAdLoader.this.owner);
          AppOpenAdLoader.this.owner.adAfterSecondPrompt = true;
        }
      };
    Objects.requireNonNull(adManager);
    AdRequest.Builder builder = new AdRequest.Builder();
    AdRequest adRequest = builder.build();
    // The ad unit depends on which app flavour is installed
    String str = "ca-app-pub-0000000000000000/0000000001";
    if (activity.getApplication().getPackageName().contains("supergpt"))
      str = "ca-app-pub-0000000000000000/0000000002"; 
    // The texttoimage check runs last, so a package name containing both substrings gets the third
    // unit. A name containing neither keeps the first.
    if (activity.getApplication().getPackageName().contains("texttoimage"))
      str = "ca-app-pub-0000000000000000/0000000003"; 
    AppOpenAd.load(activity, str, adRequest, new AdLoadCallback(activity, adCallback));
  }
}
