/*
 * Process-wide facade that forwards purchase checks and the remove-ads purchase to BillingManager,
 * which keeps the activity and callback. It holds no state apart from its singleton.
 */
package billing;

import android.app.Activity;

/**
 * MainActivity's entry to billing; hands on to BillingManager.
 */
public final class PurchaseManager {
    public static PurchaseManager instance;

    public static PurchaseManager getInstance() {
        if (instance == null) {
            instance = new PurchaseManager();
        }
        return instance;
    }

    /** Restores owned purchases (each reported to callback) and fetches the remove-ads price. */
    public final void checkPurchases(Activity activity, ResultCallback callback) {
        // This restores purchases and buys nothing, and callback may be called once per owned
        // purchase.
        BillingManager.getInstance().checkPurchases(activity, callback);
    }

    /** Buys the remove-ads product. */
    public final void purchase(Activity activity, ResultCallback callback) {
        BillingManager.getInstance().launchPurchase(activity, callback);
    }
}
