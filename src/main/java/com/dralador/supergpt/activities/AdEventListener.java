package com.dralador.supergpt.activities;

import app.ads.AdCallback;

// Ad events are ignored on the language screen.
public final class AdEventListener implements AdCallback {
    /**
     * No-op, so the screen behaves the same whether or not the banner loads.
     */
    @Override
    public final void onSuccess() {
    }

    @Override
    public final void onFailure() {
    }
}
