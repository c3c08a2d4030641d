/*
 * Holds the pro activity for product-detail results; PriceUpdateRunnable reaches the activity's
 * price labels through this activity field.
 */
package app.listeners2;

import app.billing.ProductDetailsListener;

import com.dralador.supergpt.activities.ProActivity;

public final class ProBillingCallback implements ProductDetailsListener {
    public final ProActivity activity;

    public ProBillingCallback(ProActivity proActivity) {
        this.activity = proActivity;
    }
}
