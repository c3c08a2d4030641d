/*
 * Records on the chat controller that an ad was actually shown; a failed load or show changes
 * nothing.
 */
package app.chat;

import app.ads.AdCallback;

public final class AdStateCallback implements AdCallback {
    public final ChatScreenController owner;

    @Override
    public final void onFailure() {
    }

    @Override
    public final void onSuccess() {
        owner.adShown = true;
    }

    public AdStateCallback(ChatScreenController controller) {
        this.owner = controller;
    }
}
