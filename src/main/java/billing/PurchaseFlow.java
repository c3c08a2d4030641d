/*
 * Purchase listener of the remove-ads client. Successful updates go one by one to
 * BillingManager.handlePurchase, which reports to the manager's stored callback. Failures go to
 * this object's own callback, so success and failure can reach different callbacks.
 */
package billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

/**
 * Purchases of AssistantActivity's remove-ads client: each bought purchase goes to handlePurchase,
 * which reports it to the manager's callback; a flow that ends without a purchase reports failure.
 */
public final class PurchaseFlow implements PurchasesUpdatedListener {
    public final BillingManager manager;
    public final BillingCallback callback;

    public PurchaseFlow(BillingManager manager, BillingCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onPurchasesUpdated(BillingResult result, List<Purchase> list) {
        // An OK code with an empty list reports nothing at all. Any non-OK code, such as a user
        // cancellation, reports failure with a null product.
        if (result.getResponseCode() == 0 && list != null) {
            for (Purchase purchase : list) {
                manager.handlePurchase(purchase);
            }
        } else {
            callback.onResult(false, null);
        }
    }
}
