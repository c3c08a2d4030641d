/*
 * Saves a switch's checked state as a boolean preference. The kind code chosen at construction
 * decides which key is written and which helper does the writing.
 */
package app.ui.callbacks;

import android.app.Activity;
import android.widget.CompoundButton;

import app.chat.web.AppUtils;
import com.dralador.basegpt.activities.VoiceSettingsActivity;
import com.dralador.supergpt.activities.LanguageActivity;

public final class ToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Activity activity;

    public ToggleListener(Activity activity,int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
          switch (kind)
          {
              // Kind 0 writes through the credits package's AppUtils, while the other cases use
              // the web package's AppUtils, which is a separate class.
              case 0:
                  VoiceSettingsActivity voiceSettingsActivity = (VoiceSettingsActivity) activity;
                  app.credits.AppUtils.putBoolean(voiceSettingsActivity, "auto_read_aloud", z);
                  return;
              case 1:
                  // Kind 1 stores the auto-translate setting and expects the activity to be a
                  // LanguageActivity.
                  LanguageActivity languageActivity = (LanguageActivity) activity;
                  AppUtils.setBoolean(languageActivity, "autoTranslate", z);
                  return;
              default :
                      // Any other kind writes the auto-read-aloud key through the web helper and
                      // accepts any Activity.
                      AppUtils.setBoolean(activity, "auto_read_aloud", z);

          }

    }
}
