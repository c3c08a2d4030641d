/*
 * Applies the seek bar position as the text-to-speech rate, but only once the user releases the
 * thumb. Intermediate progress changes are ignored.
 */
package app.ui.callbacks;

import android.widget.SeekBar;

import app.chat.web.TtsManager;
import com.dralador.basegpt.activities.VoiceSettingsActivity;

public final class SpeedSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final VoiceSettingsActivity activity;

    public SpeedSeekListener(VoiceSettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
    }

    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Each progress step adds 0.01 to a base rate of 0.9. For example, progress 0 gives 0.9,
        // progress 10 gives 1.0 and progress 60 gives 1.5.
        float f = (float) ((((double) seekBar.getProgress()) * 0.01d) + 0.9d);
        TtsManager.getInstance().setSpeechRate(activity, f);
    }
}
