/*
 * Turns the voice settings speed slider into a text-to-speech speech rate, applied through
 * TtsManager only when the user lets go.
 */
package app.listeners;

import android.widget.SeekBar;

import app.chat.web.TtsManager;

import com.dralador.basegpt.activities.VoiceSettingsActivity;

public final class SpeedSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final VoiceSettingsActivity activity;

    public SpeedSeekListener(VoiceSettingsActivity activity) {
        this.activity = activity;
    }

    public @Override void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}

    public @Override void onStartTrackingTouch(SeekBar seekBar) {}

    public @Override void onStopTrackingTouch(SeekBar seekBar)
    {
        // Maps progress linearly from 0.9 upward in steps of 0.01: progress 0 gives 0.9, 10 gives
        // 1.0, and 60 gives 1.5.
        float progress = (float) (0.9 + (double) seekBar.getProgress() * 0.01);
        TtsManager.getInstance().setSpeechRate(activity, progress);
    }
}
