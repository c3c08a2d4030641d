/*
 * Handles the remove-ads purchase result: on success AdConsentManager removes ads, and on failure
 * nothing happens and the message is ignored.
 */
package com.dralador.supergpt.activities;

import ads.AdConsentManager;
import billing.PurchaseCallback;

public final class RemoveAdsCallback implements PurchaseCallback {
    @Override
    public final void onResult(boolean success, String message) {

        if (success) {
            AdConsentManager.getInstance().removeAds();
        }

    }
}
