package app.speech;

import android.content.Intent;
import android.os.Bundle;
import android.speech.SpeechRecognizer;

import java.util.Objects;

/**
 * Holds the shared speech recognizer, its intent and the result callback
 */
public final class SpeechManager {
    public static SpeechManager instance;

    // Recognition config
    public SpeechRecognizer recognizer;
    public Intent recognizerIntent;
    public  ResultCallback callback;

    /**
     * True only when the bundle has a non-empty recognition list whose first entry holds
     * non-whitespace text; ["  "] gives false. A null manager throws NullPointerException.
     */
    public static boolean hasRecognitionResult(SpeechManager manager, final Bundle bundle) {
        Objects.requireNonNull(manager);
        return null != bundle
                && bundle.containsKey(SpeechRecognizer.RESULTS_RECOGNITION)
                && bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION) != null
                && bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION).size() > 0
                && !bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
                .get(0).trim().isEmpty();
    }

    /**
     * Receives the recognizer's results (the activity side of SpeechListener).
     */
    public interface ResultCallback {
    }
}
