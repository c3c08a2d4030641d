package app.chat;

import app.core.AdRequestListener;

public final class TranscriptCallback implements AdRequestListener {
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
