/*
 * Closes the pro screen after a successful purchase of any SKU. A failed result leaves the screen
 * open, and the sku argument isn't consulted.
 */
package app.listeners2;

import app.billing.PurchaseListener;

import com.dralador.supergpt.activities.ProActivity;

public final class ProPurchaseFinisher implements PurchaseListener {
    public final ProActivity activity;

    public ProPurchaseFinisher(ProActivity proActivity) {
        this.activity = proActivity;
    }

    @Override // app.billing.PurchaseListener
    public final void onPurchaseResult(boolean success, String sku) {
        if (success) {
            this.activity.finish();
        }
    }
}
