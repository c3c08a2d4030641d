/*
 * A PurchaseCallback for the pro screen that ignores productId and finishes the activity whenever
 * success is true.
 */
package app.ui.callbacks;

import com.dralador.basegpt.activities.ProActivity;

/**
 * Result of a purchase started on the basegpt pro screen (ProActivity.billingHelper): after a
 * successful purchase the pro screen closes; a failed one leaves it open.
 */
public final class ProPurchaseCloser implements app.billing.PurchaseCallback {
    public final ProActivity activity;

    public ProPurchaseCloser(ProActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean success, String productId) {
        // A false result does nothing at all, and no message is shown from here.
        if (success) {
            activity.finish();
        }
    }
}
