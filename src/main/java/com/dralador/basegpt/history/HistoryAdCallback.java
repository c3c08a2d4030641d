/*
 * Ad callback whose success and failure handlers both do nothing.
 */
package com.dralador.basegpt.history;

import ads.AdCallback;

public final class HistoryAdCallback implements AdCallback {
    @Override
    public final void onSuccess() {

    }

    @Override
    public final void onFailure() {
    }
}
