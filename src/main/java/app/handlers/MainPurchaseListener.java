/*
 * Waits for a purchase result on the main screen and posts a runnable to the UI thread. Which
 * runnable it posts depends on the SKU.
 */
package app.handlers;

import com.dralador.supergpt.activities.MainActivity;

import app.chat.DeferredUiTask;
import billing.ResultCallback;
import tasks.UiTask;

/** Reacts to a purchase result on the main screen. */
public final class MainPurchaseListener implements ResultCallback {

  public final MainActivity activity;

  public MainPurchaseListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onResult(boolean success, String sku) {
    // Success with this exact SKU posts one task, any other success posts another, and a failure
    // does nothing.
    if (success && sku.equals("sku_no_ads_talkgpt")) {
      activity.runOnUiThread(new DeferredUiTask(this, 2));
    } else if (success) {
      activity.runOnUiThread(new UiTask(this, 4));
    }
  }
}
