/*
 * Waits for a purchase result on the assistant screen and posts a runnable to the activity's UI
 * thread, chosen by the SKU.
 */
package app.handlers;

import com.dralador.supergpt.activities.AssistantActivity;

import app.ui.callbacks.DispatchRunnable;
import purchases.PurchaseResultListener;

/**
 * Reacts to a purchase result on the assistant screen.
 */
public final class AssistantPurchaseListener implements PurchaseResultListener {

  public final AssistantActivity activity;

  public AssistantPurchaseListener(AssistantActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onPurchaseResult(boolean success, String sku) {
    // Success with this exact SKU posts one runnable, any other success posts another, and a
    // failure posts nothing. The SKU is read only on success, so it may be null only on failure.
    if (success && sku.equals("sku_no_ads_talkgpt")) {
      activity.runOnUiThread(new androidx.activity.g_2(this, 6));
    } else if (success) {
      activity.runOnUiThread(new DispatchRunnable(this, 2));
    }
  }
}
