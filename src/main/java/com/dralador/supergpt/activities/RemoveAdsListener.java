/*
 * Handles a billing result by removing ads through the shared AdsController, but only on success.
 */
package com.dralador.supergpt.activities;

import app.ads.AdsController;
import billing.ResultCallback;

public final class RemoveAdsListener implements ResultCallback {
    @Override
    public final void onResult(boolean success, String message) {
        // On failure nothing happens, and the message is never used.
        if (success) {
            AdsController.getInstance().removeAds();
        }
    }
}
