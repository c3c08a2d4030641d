/*
 * Stores the language screen's translate-to-English switch under the "translateToEnglish" key each
 * time it flips.
 */
package app.ui.callbacks;

import android.widget.CompoundButton;

import com.dralador.basegpt.activities.LanguageActivity;

import app.credits.AppUtils;

/**
 * The basegpt language screen's translate-to-English switch: the choice is stored at once.
 */
public final class TranslateToEnglishListener implements CompoundButton.OnCheckedChangeListener {
    public final LanguageActivity activity;

    public TranslateToEnglishListener(LanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Every change, including one made in code through setChecked, writes the new value at
        // once.
        AppUtils.putBoolean(activity, "translateToEnglish", isChecked);
    }
}
