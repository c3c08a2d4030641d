/*
 * A switch listener that saves the new checked state under a key chosen by kind, using a different
 * preference helper for each screen.
 */
package app.ui.callbacks;

import android.app.Activity;
import android.widget.CompoundButton;

import com.dralador.basegpt.activities.LanguageActivity;
import com.dralador.supergpt.activities.VoiceSettingsActivity;

/**
 * kind 0: the basegpt language screen's auto-translate switch; kind 1: the supergpt voice
 * settings' auto read-aloud switch. The choice is stored at once.
 */
public final class AutoSpeechToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final Activity activity;
    public final int kind;

    public AutoSpeechToggleListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (kind) {
            // Writes the key autoTranslate through app.credits.AppUtils.
            case 0:
                LanguageActivity languageActivity = (LanguageActivity) activity;
                app.credits.AppUtils.putBoolean(languageActivity, "autoTranslate", isChecked);
                return;
            // Every kind other than 0 ends here and writes auto_read_aloud through
            // app.chat.web.AppUtils.setBoolean, so the activity must be a VoiceSettingsActivity.
            default:
                VoiceSettingsActivity voiceSettingsActivity = (VoiceSettingsActivity) activity;
                app.chat.web.AppUtils.setBoolean(voiceSettingsActivity, "auto_read_aloud", isChecked);
        }
    }
}
