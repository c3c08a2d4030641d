/*
 * Speaks the text taken from the page through the controller that owns the click listener, in that
 * controller's current speech language.
 */
package app.chat;

import app.core.TextResultListener;

public final class TranscriptCallback implements TextResultListener {
    public final SpeakClickListener owner;

    @Override
    public final void onResult(String transcript) {
        ChatScreenController screen = owner.owner;
        screen.speakAloud(transcript, screen.speechLanguage);
    }

    public TranscriptCallback(SpeakClickListener owner) {
        this.owner = owner;
    }
}
