/*
 * Saves the state of the auto-translate switch in the language screen. Each check change writes
 * the new boolean under the "autoTranslate" preference through AppUtils.putBoolean, so the stored
 * value follows the switch; nothing else is updated here.
 */
package app.listeners2;

import android.widget.CompoundButton;

import app.chat.web.AppUtils;

import com.dralador.supergpt.activities.LanguageActivity;

public final class AutoTranslateToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final LanguageActivity activity;

    public AutoTranslateToggleListener(LanguageActivity languageActivity) {
        this.activity = languageActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        LanguageActivity languageActivity = this.activity;
        AppUtils.putBoolean(languageActivity, "autoTranslate", isChecked);
    }
}
