/*
 * Text-to-speech listener that makes ChatScreen schedule its delayed reset when speech finishes,
 * when speaking turns on, or when speech starts before the response is complete.
 */
package app.chat;

import app.credits.AppSession;

public final class PlaybackListener implements AppSession.TtsListener {
    public final ChatScreen chatScreen;

    public PlaybackListener(ChatScreen chatScreen) {
        this.chatScreen = chatScreen;
    }

    @Override
    public final void onFinished() {
        SpeechCallbackRelay speechCallbackRelay = this.chatScreen.responseWatcher;
        if (speechCallbackRelay != null) {
            // A single space is sent through the response watcher when speech finishes, before the
            // reset is scheduled.
            speechCallbackRelay.onText(" ");
        }
        this.chatScreen.resetAfterDelay();
    }

    @Override
    public final void onSpeakingChanged(boolean bl) {
        if (bl) {
            this.chatScreen.resetAfterDelay();
        }
    }

    @Override
    public final void onStart() {
        // Once responseComplete is set, a start event no longer triggers a reset.
        if (!this.chatScreen.responseComplete) {
            this.chatScreen.resetAfterDelay();
        }
    }
}
