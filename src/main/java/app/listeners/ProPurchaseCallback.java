/*
 * A billing ResultCallback that closes the ProActivity after a successful purchase; the sku is
 * ignored, and a failure leaves the screen open.
 */
package app.listeners;

import com.dralador.basegpt.activities.ProActivity;

import billing.ResultCallback;

/**
 * The result of a purchase started on the pro screen: a successful purchase closes the screen.
 */
public final class ProPurchaseCallback implements ResultCallback {
    public final ProActivity activity;

    public ProPurchaseCallback(ProActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean success, String sku) {
        // The isFinishing check avoids finishing an activity that is already on its way out.
        if (success && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
