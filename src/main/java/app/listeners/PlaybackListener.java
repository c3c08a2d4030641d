package app.listeners;

import com.dralador.basegpt.activities.VoiceSettingsActivity;
import com.dralador.supergpt.R;

import app.core.SpeechState;

/**
 * The button shows the next available action: pause while speech runs and play after it stops.
 * onSpeaking is ignored.
 */
public final class PlaybackListener implements SpeechState.Listener {

    public final VoiceSettingsActivity activity;

    public PlaybackListener(VoiceSettingsActivity activity) {
        this.activity = activity;
    }

    public @Override void onSpeaking(boolean isSpeaking) {}

    public @Override void onStop() {
        activity.playButton.setImageResource(R.drawable.ic_baseline_play_arrow_24);
    }

    public @Override void onStart() {
        activity.playButton.setImageResource(R.drawable.ic_baseline_pause_24);
    }
}
