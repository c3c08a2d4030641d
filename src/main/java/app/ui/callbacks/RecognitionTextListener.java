/*
 * Receives speech recognition results for the voice settings screen and stores the latest
 * recognised text as the activity's sample text. Start and stop events are ignored.
 */
package app.ui.callbacks;

import com.dralador.basegpt.activities.VoiceSettingsActivity;

import app.credits.TranslationTask;

public final class RecognitionTextListener implements TranslationTask.SpeechResultListener {
    public final VoiceSettingsActivity activity;

    public RecognitionTextListener(VoiceSettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onStarted() {
    }

    @Override
    public final void onStopped() {
    }

    @Override
    public final void onResult(String str) {
        // Each result overwrites the previous sample, so only the most recent text is kept.
        activity.sampleText = str;
    }
}
