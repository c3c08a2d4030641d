/*
 * Applies the speech rate only when the user releases the voice-settings seek bar. Changes made
 * during a drag are ignored.
 */
package app.handlers;

import android.widget.SeekBar;

import app.chat.web.TtsManager;
import com.dralador.supergpt.activities.VoiceSettingsActivity;

public final class VoiceSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final VoiceSettingsActivity activity;

    @Override
    public final void onProgressChanged(final SeekBar seekBar, final int n, final boolean b) {
    }

    @Override
    public final void onStartTrackingTouch(final SeekBar seekBar) {
    }

    /**
     * For example, progress 50 gives 50 * 0.01 + 0.9 = 1.4, and progress 0 gives 0.9.
     */
    @Override
    public final void onStopTrackingTouch(final SeekBar seekBar) {
        // Progress in hundredths, offset so that zero gives a rate of 0.9
        TtsManager.getInstance().setSpeechRate(activity, (float)(seekBar.getProgress() * 0.01 + 0.9));
    }

    public VoiceSeekBarListener(final VoiceSettingsActivity activity) {
        this.activity = activity;
    }
}
