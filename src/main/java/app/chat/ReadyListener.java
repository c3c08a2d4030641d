/*
 * Marks an AssistantController as ready once loading succeeds. A failed load leaves the ready flag
 * as it was.
 */
package app.chat;

import loader.LoadListener;

public final class ReadyListener implements LoadListener {
    public final AssistantController owner;

    @Override
    public final void onLoaded() {
        this.owner.ready = true;
    }

    @Override
    public final void onLoadFailed() {
    }

    public ReadyListener(AssistantController assistantController) {
        this.owner = assistantController;
    }
}
