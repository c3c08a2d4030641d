/*
 * Only logs the result of the adaptive banner load from AdMobBannerLoader, under one tag for both
 * outcomes; no callback or retry follows.
 */
package app.ads;

import android.util.Log;

import app.adsdk.AdEventListener;
import app.adsdk.LoadError;

public final class FallbackLoadCallback extends AdEventListener
{
  @Override
  public final void onAdFailedToLoad(LoadError loadError)
  {
    Log.d("onAdFailedToLoadFallback", loadError.message);
  }

  @Override
  public final void onAdLoaded()
  {
    Log.d("onAdFailedToLoadFallback", "onAdLoaded");
  }
}
