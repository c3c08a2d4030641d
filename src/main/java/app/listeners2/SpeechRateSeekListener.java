/*
 * Applies a new speech rate only when the user releases the seek bar; progress changes during the
 * drag are ignored.
 */
package app.listeners2;

import android.widget.SeekBar;

import com.dralador.supergpt.activities.VoiceSettingsActivity;

import app.chat.web.TtsManager;

public final class SpeechRateSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final VoiceSettingsActivity activity;

    public SpeechRateSeekListener(VoiceSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Progress is mapped to a speech rate starting at 0.9
        float rate = (float) (seekBar.getProgress() * 0.01 + 0.9);
        // Progress 0 gives 0.9, 10 gives 1.0 and 50 gives 1.4, and the rate is set once per drag.
        TtsManager.getInstance().setSpeechRate(this.activity, rate);
    }
}
