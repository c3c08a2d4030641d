/*
 * Adapts billing.ResultCallback: onResult always delegates to onPurchaseResult, and both hooks do
 * nothing by default, so implementers override only the one they need.
 */
package app.billing;

import com.android.billingclient.api.Purchase;

import billing.ResultCallback;

/**
 * Purchase listener in two shapes: a pro or remove-ads result (onPurchaseResult, what onResult hands
 * on to) and a bought credit package (onPurchased, from BillingManager.purchaseCredits).
 */
public interface PurchaseListener extends ResultCallback {

    default void onPurchaseResult(boolean success, String sku) {
    }

    default void onPurchased(Purchase purchase) {
    }

    @Override
    default void onResult(boolean success, String sku) {
        onPurchaseResult(success, sku);
    }
}
