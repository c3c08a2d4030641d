package app.chat;

import app.ads.AdCallback;

public final class AdStateCallback implements AdCallback {
    public final ChatScreenController owner;

    @Override
    public final void onFailed() {
    }

    @Override
    public final void onLoaded() {
        // Records only a successful load; a failure changes nothing.
        owner.adShown = true;
    }

    public AdStateCallback(ChatScreenController controller) {
        this.owner = controller;
    }
}
