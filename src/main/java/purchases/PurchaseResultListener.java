/*
 * Implementers write onPurchaseResult, and the default onResult routes the generic ResultCallback
 * call to it with the same arguments.
 */
package purchases;

import billing.ResultCallback;

/**
 * Result of a purchase under the name onPurchaseResult, what onResult hands on to.
 */
public interface PurchaseResultListener extends ResultCallback {

    void onPurchaseResult(boolean success, String sku);

    @Override
    default void onResult(boolean success, String sku) {
        onPurchaseResult(success, sku);
    }
}
