/*
 * Reads streamed answer text aloud chunk by chunk, keeping its state on the main activity. The
 * first non-empty chunk marks speech as started, loads the speech language and clears lastResult.
 * Every chunk is added to textBuffer and lastResult and mirrored to the overlay when that is
 * visible. When text-to-speech is idle the buffer is spoken at once and reset; otherwise it waits
 * for ActivitySpeechListener.onDone to flush it. markCompleted sets partialResultPending so onDone
 * can switch the speaking state off.
 */
package app.listeners2;

import android.util.Log;
import android.view.View;

import com.dralador.supergpt.activities.MainActivity;

import app.chat.HistoryRunnable;
import app.ui.actions.CustomPanel;
import app.util.StreamListener;
import app.chat.web.TtsManager;

public final class PartialSpeechHandler implements StreamListener {

    public final MainActivity activity;

    public final StreamListener next;

    public PartialSpeechHandler(MainActivity mainActivity) {
        this.activity = mainActivity;
        this.next = null;
    }

    @Override
    public final void appendChunk(String str) {
        try {
            // Empty chunks skip buffering and speaking.
            if (str.length() > 0) {
                MainActivity mainActivity = this.activity;
                // A false isFirstRun means no chunk has been handled since it was last reset;
                // setting it true makes this block run once.
                if (!mainActivity.isFirstRun) {
                    mainActivity.isFirstRun = true;
                    mainActivity.updateSpeakingState(true);
                    MainActivity.loadSpeechLanguage(this.activity);
                    this.activity.lastResult = "";
                }
                if (this.activity.textBuffer == null) {
                    this.activity.textBuffer = new StringBuilder();
                }
                this.activity.textBuffer.append(str);
                MainActivity mainActivity2 = this.activity;
                mainActivity2.lastResult += str;
                CustomPanel overlayManager = CustomPanel.getInstance();
                View overlayView = overlayManager.overlayView;
                // The overlay is updated only when its view exists and is not GONE, and the update
                // is posted to the UI thread, where view changes must run.
                if (overlayView != null && overlayView.getVisibility() != View.GONE) {
                    this.activity.runOnUiThread(new HistoryRunnable(overlayManager, str, 1));
                }
                // While speech is playing, text keeps collecting in the buffer
                if (TtsManager.getInstance().isSpeaking()) {
                    return;
                }
                // The speech listener is created lazily and then reused for every utterance.
                if (this.activity.ttsHelper == null) {
                    this.activity.ttsHelper = new ActivitySpeechListener(this.activity);
                }
                TtsManager.getInstance().speak(this.activity.getApplicationContext(), this.activity.speechLanguage, this.activity.textBuffer.toString(), this.activity.ttsHelper);
                // A fresh buffer after handing the text over keeps the same text from being spoken
                // twice.
                this.activity.textBuffer = new StringBuilder();
            }
            if (this.next != null) {
                this.next.appendChunk(str);
            }
        } catch (Exception e) {
            // A null chunk fails on length() and lands here; errors are only printed, so the
            // stream carries on.
            e.printStackTrace();
        }
    }

    @Override
    public final void markCompleted() {
        Log.e("onCompleted11", "onCompleted11");
        // Tells ActivitySpeechListener that onStart must not set the speaking state and that
        // onDone should clear it.
        this.activity.partialResultPending = true;
        if (this.next != null) {
            this.next.markCompleted();
        }
    }
}
