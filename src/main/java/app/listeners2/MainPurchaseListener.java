/*
 * Follows the shape of AssistantPurchaseListener for the main screen. On success it posts one
 * UI-thread task for the no-ads SKU and another for any other SKU, each built with this listener.
 * A failed result does nothing.
 */
package app.listeners2;

import app.billing.PurchaseListener;

import com.dralador.supergpt.activities.MainActivity;

public final class MainPurchaseListener implements PurchaseListener {
    public final MainActivity activity;

    public MainPurchaseListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // app.billing.PurchaseListener
    public final void onPurchaseResult(boolean success, String sku) {
        if (success && sku.equals("sku_no_ads_talkgpt")) {
            this.activity.runOnUiThread(new androidx.emoji2.text.l_2(this, 4));
        } else if (success) {
            this.activity.runOnUiThread(new androidx.emoji2.text.m_2(this, 2));
        }
    }
}
