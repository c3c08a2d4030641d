/*
 * Handles speech events for MainActivity's panel using the SpeechHelper's callback and the static
 * MainActivity.activeInstance. Ready starts the speech button's pulse, and errors and final
 * results stop it at scale 1. Partial text goes into the visible speech text view, and the final
 * text is passed on with both flags true.
 */
package speech;

import android.os.Bundle;
import android.view.View;

import com.dralador.supergpt.activities.MainActivity;

import app.chat.web.AppUtils;
import app.listeners2.MainActivityTask;

/**
 * Passes the recognizer's events of MainActivity's speech panel on: the speech button pulses
 * while listening, partial results are previewed in the panel, the final result goes to the
 * callback (and is counted under "speechCount"), errors go to the callback.
 */
public final class RecognitionListener implements android.speech.RecognitionListener {
    public final SpeechHelper helper;

    public RecognitionListener(SpeechHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
        // activeInstance is read on every event because the activity may be gone during a session;
        // all view work is skipped when it is null.
        MainActivity activity = MainActivity.activeInstance;
        if (activity != null && activity.speechButton != null) {
            // Grows the button; MainActivityTask kind 1 shrinks it again, and so on.
            activity.speechButton.animate().scaleX(1.2f).scaleY(1.2f).setDuration(300)
                    .withEndAction(new MainActivityTask(activity, 1));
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
        MainActivity activity = MainActivity.activeInstance;
        if (activity != null && activity.speechButton != null) {
            // Cancelling first keeps the end action from starting another pulse step, since a
            // cancelled animation does not run it; the scale is then reset to 1.
            activity.speechButton.animate().cancel();
            activity.speechButton.setScaleX(1.0f);
            activity.speechButton.setScaleY(1.0f);
        }
        if (helper.callback != null) {
            helper.callback.onError(error);
        }
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
        String match = RecognitionCallback.firstResult(partialResults);
        MainActivity activity = MainActivity.activeInstance;
        // The preview is written only while the text view is visible, so a hidden panel is not
        // filled.
        if (match != null && activity != null && activity.speechTextView != null
                && activity.speechTextView.getVisibility() == View.VISIBLE) {
            activity.speechTextView.setText(match);
        }
    }

    @Override
    public void onResults(Bundle results) {
        String match = RecognitionCallback.firstResult(results);
        MainActivity activity = MainActivity.activeInstance;
        if (activity != null && activity.speechButton != null) {
            activity.speechButton.animate().cancel();
            activity.speechButton.setScaleX(1.0f);
            activity.speechButton.setScaleY(1.0f);
        }
        // With no non-blank hypothesis the button is still reset, but nothing is called back or
        // counted.
        if (match != null && helper.callback != null) {
            helper.callback.onResult(match, true, true);
            if (activity != null) {
                // The count rises only when a callback received the text; the first counted result
                // stores 1.
                AppUtils.setInt(activity, "speechCount", AppUtils.getInt2(activity, "speechCount", 0) + 1);
            }
        }
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }
}
