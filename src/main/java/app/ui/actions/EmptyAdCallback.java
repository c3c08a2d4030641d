/*
 * Ad callback whose success and failure handlers both do nothing.
 */
package app.ui.actions;

import app.ads.AdCallback;

public final class EmptyAdCallback implements AdCallback {
    @Override
    public final void onSuccess() {
    }

    @Override
    public final void onFailure() {
    }
}
