/*
 * Saves the auto-read-aloud switch to the "auto_read_aloud" setting through AppUtils whenever the
 * switch changes.
 */
package app.listeners;

import android.widget.CompoundButton;

import app.core.AppUtils;

import com.dralador.basegpt.activities.VoiceSettingsActivity;

public final class AutoReadListener implements CompoundButton.OnCheckedChangeListener {

    public final VoiceSettingsActivity activity;

    public AutoReadListener(VoiceSettingsActivity activity) { this.activity = activity; }

    public @Override void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        VoiceSettingsActivity activity = this.activity;

        // Also runs when code calls setChecked, since Android fires this listener for those
        // changes too.
        AppUtils.setBoolean(activity,"auto_read_aloud", isChecked);
    }
}
