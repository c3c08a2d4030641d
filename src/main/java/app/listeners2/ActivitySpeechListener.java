package app.listeners2;

import com.dralador.supergpt.activities.MainActivity;

import app.chat.web.TtsManager;

public final class ActivitySpeechListener implements TtsManager.SpeechCallback {

    public final MainActivity activity;

    public ActivitySpeechListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onSpeechResult(boolean z) {
    }

    @Override
    public final void onDone() {
        if (this.activity.autoReader != null && this.activity.textBuffer.length() > 0) {
            // Feeding a single space after an utterance flushes the text buffered while speech
            // was playing; with nothing buffered, a blank utterance would only start another one.
            this.activity.autoReader.appendChunk(" ");
        }
        MainActivity mainActivity = this.activity;
        // Speaking state ends only once the stream has completed.
        if (mainActivity.partialResultPending) {
            mainActivity.updateSpeakingState(false);
        }
    }

    @Override
    public final void onStart() {
        MainActivity mainActivity = this.activity;
        if (!mainActivity.partialResultPending) {
            mainActivity.updateSpeakingState(true);
        }
    }
}
