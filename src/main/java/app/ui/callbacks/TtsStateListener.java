/*
 * Mirrors the text-to-speech state on the voice settings play button, showing pause while speech
 * runs and play again when it finishes. Speech results are ignored.
 */
package app.ui.callbacks;

import com.dralador.basegpt.activities.VoiceSettingsActivity;
import com.dralador.supergpt.R;

import app.chat.web.TtsManager;

public final class TtsStateListener implements TtsManager.SpeechCallback {
    public final VoiceSettingsActivity activity;

    public TtsStateListener(VoiceSettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onSpeechResult(boolean z) {
    }

    @Override
    public final void onDone() {
        // Restores the play icon so the button offers playback again.
        activity.playImage.setImageResource(R.drawable.ic_baseline_play_arrow_24);
    }

    @Override
    public final void onStart() {
        // Shows the pause icon while speech is in progress.
        activity.playImage.setImageResource(R.drawable.ic_baseline_pause_24);
    }
}
