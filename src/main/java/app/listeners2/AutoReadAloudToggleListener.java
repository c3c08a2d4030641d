/*
 * Saves the voice-settings switch state through AppUtils under the key "auto_read_aloud" whenever
 * the switch changes.
 */
package app.listeners2;

import android.widget.CompoundButton;

import com.dralador.supergpt.activities.VoiceSettingsActivity;

import app.chat.web.AppUtils;

public final class AutoReadAloudToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final VoiceSettingsActivity activity;

    public AutoReadAloudToggleListener(VoiceSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Android also calls this for programmatic setChecked calls, so the stored value follows
        // every change of the switch.
        AppUtils.putBoolean(this.activity, "auto_read_aloud", isChecked);
    }
}
