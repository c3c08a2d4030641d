/*
 * Writes a switch's checked state to a boolean preference. The preference is chosen by the mode
 * given at construction.
 */
package app.handlers;

import android.app.Activity;
import android.widget.CompoundButton;

import com.dralador.supergpt.activities.LanguageActivity;

import app.chat.web.AppUtils;

/**
 * Stores a language-related switch in the preferences.
 */
public final class LanguageToggleListener implements CompoundButton.OnCheckedChangeListener {
    
    public final int mode;
    public final Activity activity;
    
    public LanguageToggleListener(final Activity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        // Mode 0 writes translateToEnglish, and every other mode writes defaultCustomMain.
        switch (mode) {
            case 0: {
                // Mode 0 needs the activity to be a LanguageActivity, or the cast throws
                // ClassCastException.
                final LanguageActivity activity = (LanguageActivity) this.activity;
                AppUtils.setBoolean(activity, "translateToEnglish", isChecked);
                break;
            }
            default: {
                AppUtils.setBoolean(activity, "defaultCustomMain", isChecked);
                break;
            }
        }
    }
}
