/*
 * Reacts to a billing result in the assistant screen. A successful purchase of the no-ads SKU
 * posts MenuSetupRunnable kind 0 to the UI thread, which hides the remove-ads menu item and
 * retitles the drawer header. Any other successful SKU posts a different task built with this
 * listener. A failed result does nothing.
 */
package app.listeners2;

import app.purchases.BillingCallback;

import com.dralador.supergpt.activities.AssistantActivity;

public final class AssistantPurchaseListener implements BillingCallback {
    public final AssistantActivity activity;

    public AssistantPurchaseListener(AssistantActivity assistantActivity) {
        this.activity = assistantActivity;
    }

    @Override // app.purchases.BillingCallback
    public final void onPurchaseResult(boolean success, String sku) {
        if (success && sku.equals("sku_no_ads_talkgpt")) {
            this.activity.runOnUiThread(new MenuSetupRunnable(this, 0));
        } else if (success) {
            this.activity.runOnUiThread(new b0.a_2(this, 1));
        }
    }
}
