/*
 * Refreshes flags asynchronously when an event arrives, but only if the REFRESH_FLAGS_ON_EVENT
 * setting is on; ErrorSwallower catches any Throwable from the refresh.
 */
package app.ads3;

import adclient.ClientSettings;

import java.util.Map;

public final class FlagGatedListener implements EventHandler 
{
  public final FlagRefresher flagRefresher;

  public FlagGatedListener(FlagRefresher flagRefresher) {
    this.flagRefresher = flagRefresher;
  }

  @Override
  public final void handle(Map configuration) {
    boolean shouldRefreshFlags = ((Boolean) ClientSettings.instance.flags.get(Flags.REFRESH_FLAGS_ON_EVENT)).booleanValue();
    if (!shouldRefreshFlags) {
      return;
    }
    // handle returns without waiting, because the catching step runs on AdExecutors.DEFAULT.
    FutureUtil.catching(FluentResult.from(this.flagRefresher.refresh(true)), Throwable.class, ErrorSwallower.INSTANCE, AdExecutors.DEFAULT);
  }
}
