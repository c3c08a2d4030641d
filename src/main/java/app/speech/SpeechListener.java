/*
 * Receives Android speech recognizer callbacks and forwards them to the MainActivity reached
 * through the manager's callback, cast to MainActivity.SpeechCallback. When the recognizer is
 * ready, the speech button grows to 1.2x over 300 ms and then runs a MainUiRunnable. Partial
 * results fill the input field with the top match. Final results speak the top match, increment a
 * stored counter and clear the callback. Both result handlers first check
 * SpeechManager.hasRecognitionResult, so a bundle with no matches or a blank first match changes
 * nothing.
 */
package app.speech;

import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.view.View;

import app.chat.web.AppUtils;

import app.handlers.MainUiRunnable;

import com.dralador.supergpt.activities.MainActivity;

import java.util.ArrayList;
import java.util.Objects;

public final class SpeechListener implements RecognitionListener {
    public final SpeechManager manager;

    public SpeechListener(SpeechManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
        View v = ((MainActivity.SpeechCallback) manager.callback).activity.speechButton;
        if (v != null) {
            try {
                // The end action runs only once the scale animation completes, so the
                // MainUiRunnable follows the visual cue.
                v.animate().scaleX(1.2f).scaleY(1.2f).setDuration(300)
                        .withEndAction(new MainUiRunnable(
                                ((MainActivity.SpeechCallback) manager.callback).activity, 1));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onBeginningOfSpeech() {
    }

    @Override
    public void onRmsChanged(float rmsdB) {
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onError(int error) {
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
        if (SpeechManager.hasRecognitionResult(manager, partialResults)) {
            Objects.requireNonNull(manager);
            ArrayList<String> matches = partialResults.getStringArrayList(
                    SpeechRecognizer.RESULTS_RECOGNITION);
            // Each partial update replaces the field's text rather than appending, so the field
            // shows the latest top match.
            if (manager.callback != null && matches != null
                    && matches.size() > 0) {
                ((MainActivity.SpeechCallback) manager.callback).activity.inputText
                        .setText(matches.get(0));
            }
        }
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }

    @Override
    public void onResults(Bundle results) {
        if (SpeechManager.hasRecognitionResult(manager, results)) {
            ArrayList<String> matches = results.getStringArrayList(
                    SpeechRecognizer.RESULTS_RECOGNITION);
            if (matches != null && matches.size() > 0) {
                if (manager.callback != null) {
                    String result = matches.get(0);
                    ((MainActivity.SpeechCallback) manager.callback).activity.speakText(result, 1500);
                    MainActivity activity = ((MainActivity.SpeechCallback) manager.callback).activity;
                    // Read, increment and write of the stored count: with no stored value, the
                    // default 0 makes the first result store 1.
                    AppUtils.setInt(activity
                            , "speechCount"
                            , AppUtils.getStoredInt(activity, "speechCount", 0) + 1);
                    // Clearing the callback makes both result handlers skip their UI work until a
                    // new callback is set.
                    manager.callback = null;
                }
            }
        }
    }
}
