/*
 * Implements Android's RecognitionListener for the speech session kept in SpeechRecognizerHolder.
 * Partial results and errors go to the holder's current SpeechListener. The final result goes to
 * that listener once, and then to ChatScreenController after the stored count is raised.
 * firstResult is also used by the MainActivity recognizer listener to pick the top hypothesis.
 */
package speech;

import android.app.Activity;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;

import java.util.ArrayList;

import app.chat.AnimationRunnable;
import app.chat.ChatScreenController;
import app.core.AppUtils;

/**
 * Forwards the recognizer's events to the holder's listener. The first final result is also handed
 * to the controller, which sends it after 1.5 s unless the user starts editing it.
 */
public final class RecognitionCallback implements RecognitionListener {
    public final SpeechRecognizerHolder holder;

    public RecognitionCallback(SpeechRecognizerHolder holder) {
        this.holder = holder;
    }

    /**
     * The first entry of the recognition list, or null when there is no non-blank one.
     */
    public static String firstResult(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        ArrayList<String> matches = bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        // The recognizer lists its hypotheses best first, so only index 0 is used; a blank top
        // entry yields null even if later entries hold text.
        if (matches == null || matches.isEmpty() || matches.get(0).trim().isEmpty()) {
            return null;
        }
        return matches.get(0);
    }

    @Override
    public final void onReadyForSpeech(Bundle params) {
        // The speech icon pulses while listening: AnimationRunnable 1 grows it and UiTask 0 shrinks
        // it again, until hideSpeechPanel clears the animation.
        ChatScreenController controller = ChatScreenController.instance;
        // Without the speech icon there is nothing to animate, so the pulse is not started.
        if (controller != null && controller.speechIcon != null) {
            new AnimationRunnable(controller, 1).run();
        }
    }

    @Override
    public final void onBeginningOfSpeech() {
    }

    @Override
    public final void onRmsChanged(float rmsdB) {
    }

    @Override
    public final void onBufferReceived(byte[] buffer) {
    }

    @Override
    public final void onEndOfSpeech() {
    }

    @Override
    public final void onError(int error) {
        // The numeric recognizer code goes into the message; for example, code 7 gives "Speech
        // recognition error 7".
        SpeechListener listener = holder.listener;
        if (listener != null) {
            listener.onError(new Exception("Speech recognition error " + error));
        }
    }

    @Override
    public final void onPartialResults(Bundle partialResults) {
        String text = firstResult(partialResults);
        SpeechListener listener = holder.listener;
        // Blank partial results are dropped, so the listener never sees an empty preview.
        if (text != null && listener != null) {
            listener.onPartial(text);
        }
    }

    @Override
    public final void onResults(Bundle results) {
        String text = firstResult(results);
        SpeechListener listener = holder.listener;
        // Clearing the listener lets only one final result through per session.
        if (text == null || listener == null) {
            return;
        }
        // Clearing happens before the callback, so even a result that arrives while onCompleted
        // runs is refused.
        holder.listener = null;
        listener.onCompleted(text);
        ChatScreenController controller = ChatScreenController.instance;
        if (controller != null) {
            Activity activity = controller.activity;
            // The stored count rises by one for each accepted final result and starts from 0 when
            // unset, so the first result stores 1.
            AppUtils.setInt(activity, "speechCount", AppUtils.getInt(activity, "speechCount", 0) + 1);
            controller.showRecognizedText(text, 1500);
        }
    }

    @Override
    public final void onEvent(int eventType, Bundle params) {
    }
}
