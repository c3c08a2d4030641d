/*
 * Mirrors text-to-speech playback on the voice settings play button: a pause icon once speech
 * starts, a play icon once it is done.
 */
package app.listeners;

import com.dralador.basegpt.activities.VoiceSettingsActivity;
import com.dralador.supergpt.R;

import app.chat.web.TtsManager;

public final class PlaybackListener implements TtsManager.SpeechCallback {

    public final VoiceSettingsActivity activity;

    public PlaybackListener(VoiceSettingsActivity activity) {
        this.activity = activity;
    }

    /**
     * The speaking flag is ignored; the icon changes only on start and done events.
     */
    public @Override void onSpeechResult(boolean isSpeaking) {}

    public @Override void onDone() {
        activity.playImage.setImageResource(R.drawable.ic_baseline_play_arrow_24);
    }

    public @Override void onStart() {
        activity.playImage.setImageResource(R.drawable.ic_baseline_pause_24);
    }
}
