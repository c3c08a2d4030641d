/*
 * Holds the pro-screen activity so that PriceUiUpdater can reach its price views through this
 * holder.
 */
package app.handlers;

import com.dralador.supergpt.activities.ProActivity;

import billing.PriceListener;

/**
 * Price listener for the pro screen.
 */
public final class ProPriceCallback implements PriceListener {

    public final ProActivity activity;

    public ProPriceCallback(ProActivity activity) {
        this.activity = activity;
    }

}
