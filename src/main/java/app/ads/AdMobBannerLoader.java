/*
 * Builds an adaptive banner, adds it to a container and loads it. The banner is sized from the
 * container width in dp and capped by the screen height. The single shared instance keeps the
 * latest created view in adView, which AdMobBannerListener hides when another banner loads. The
 * outcome of this load is only logged by FallbackLoadCallback.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import app.adsdk.AdLoadRequest;
import app.adsdk.BannerSize;
import app.adsdk.BannerView;

public final class AdMobBannerLoader
{
  /**
   * Replaced on every loadAdaptiveBanner call; earlier views are not removed from their containers
   * here.
   */
  public AdView adView;
  public AdMobBannerListener listener;
  public static AdMobBannerLoader instance;

  /**
   * Created on the first call and reused afterwards; the check is not synchronized.
   */
  public static AdMobBannerLoader getInstance() {
      if (instance == null) {
        instance = new AdMobBannerLoader();
      }

    return instance;
  }

  public final void loadAdaptiveBanner(Activity activity, ViewGroup container)
  {
    Context context = activity;
    this.adView = new AdView(activity);
    container.addView(this.adView);

    this.adView.setAdUnitId("YOUR_ADMOB_BANNER_UNIT_ID");

    BannerView bannerView = this.adView;
    // A container that has not been laid out reports width 0, so the window width is used instead,
    // e.g. 1080 px.
    float containerWidth = container.getWidth();
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
    {
        Rect bounds = activity.getWindowManager().getCurrentWindowMetrics().getBounds();
        if (containerWidth == 0.0F)
            containerWidth = bounds.width();
    }
    else
    {
        Point outSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(outSize);
        if (containerWidth == 0.0F)
            containerWidth = outSize.x;
    }

    // Converts pixels to dp and truncates, e.g. 1080 / 2.75 = 392.7 gives 392.
    int width = (int) (containerWidth / activity.getResources().getDisplayMetrics().density);
    BannerSize defaultSize = BannerSize.DEFAULT;
    Resources localResources = (activity.getApplicationContext() != null ? activity.getApplicationContext() : context).getResources();
    DisplayMetrics displayMetrics;
    int densityValue;
    // Screen height in dp, e.g. 2340 px / 2.75 = 850.9 rounds to 851. It is -1 when resources or
    // metrics are unavailable, which selects BannerSize.INVALID.
    if ((localResources != null) && ((displayMetrics = localResources.getDisplayMetrics()) != null) && (localResources.getConfiguration() != null))
        densityValue = Math.round(displayMetrics.heightPixels / displayMetrics.density);
    else
        densityValue = -1;

    BannerSize adSize;
    if (densityValue == -1) {
        adSize = BannerSize.INVALID;
    } else {
        // Height follows the ad width, capped at 15% of the screen height (max 90) and at least 50
        int maxHeight = Math.min(90, Math.round(densityValue * 0.15F));
        int height;
        // Width bands scale the standard banner shapes. Above 655 dp the height scales like
        // 728x90, 633 to 655 dp gets 81, 527 to 632 dp scales like 468x60, 433 to 526 dp gets 68,
        // and anything narrower scales like 320x50.
        if (width > 655) {
            height = Math.round(width / 728.0F * 90.0F);
        } else if (width > 632) {
            height = 81;
        } else if (width > 526) {
            height = Math.round(width / 468.0F * 60.0F);
        } else if (width > 432) {
            height = 68;
        } else {
            height = Math.round(width / 320.0F * 50.0F);
        }

        // Trace for width 392 and height 851: round(392 / 320 * 50) = 61, maxHeight = min(90,
        // round(127.65)) = 90, so adHeight = max(min(61, 90), 50) = 61.
        int adHeight = Math.max(Math.min(height, maxHeight), 50);
        adSize = new BannerSize(width, adHeight);
    }
    adSize.adaptive = true;

    bannerView.setAdSize(adSize);

    AdLoadRequest.Builder builder = new AdLoadRequest.Builder();
    AdLoadRequest request = new AdLoadRequest(builder);
    // Results are only logged. No AdCallback is told, and a failure here starts no further retry.
    this.adView.setAdListener(new FallbackLoadCallback());

    this.adView.setVisibility(View.VISIBLE);
    this.adView.loadAd(request);
  }

}
