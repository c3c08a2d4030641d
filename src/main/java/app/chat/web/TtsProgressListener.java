/*
 * Forwards utterance progress to a SpeechCallback and ignores the utterance id. A start maps to
 * onStart, while both completion and error map to onDone.
 */
package app.chat.web;

import android.speech.tts.UtteranceProgressListener;

public final class TtsProgressListener extends UtteranceProgressListener {
    public final TtsManager.SpeechCallback callback;

    public TtsProgressListener(TtsManager.SpeechCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onStart(String utteranceId) {
        // The callback must not be null, since each event calls it directly.
        callback.onStart();
    }

    @Override
    public void onDone(String utteranceId) {
        callback.onDone();
    }

    /**
     * A failed utterance has ended too.
     */
    @Override
    public void onError(String utteranceId) {
        callback.onDone();
    }
}
