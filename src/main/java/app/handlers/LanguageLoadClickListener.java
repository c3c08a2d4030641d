/*
 * On click, builds the full locale list, stores it on the language screen and puts it into both
 * spinners. It then confirms with a toast and records the load in preferences.
 */
package app.handlers;

import android.view.View;
import android.widget.Spinner;
import android.widget.Toast;

import com.dralador.supergpt.R;
import com.dralador.supergpt.activities.LanguageActivity;

import app.chat.web.AppUtils;
import app.credits.LanguageAdapter;

/**
 * Loads the full language list into both spinners.
 */
public final class LanguageLoadClickListener implements View.OnClickListener {

    public final LanguageActivity activity;
    public final Spinner fromSpinner;
    public final Spinner toSpinner;

    public LanguageLoadClickListener(final LanguageActivity activity,
                              final Spinner fromSpinner,
                              final Spinner toSpinner) {
        this.activity = activity;
        this.fromSpinner = fromSpinner;
        this.toSpinner = toSpinner;
    }

    @Override
    public final void onClick(final View v) {
        // The list is stored on the activity first, so both adapters and later activity code use
        // the same list.
        activity.languages = activity.buildLocaleList();

        // Each spinner gets its own adapter over the shared list. Both pass the same third
        // argument, 1.
        fromSpinner.setAdapter(new LanguageAdapter(
                activity, activity.languages, 1));
        toSpinner.setAdapter(new LanguageAdapter(
                activity, activity.languages, 1));
        Toast.makeText(activity,
                activity.getResources().getString(R.string.languages_loaded),
                Toast.LENGTH_SHORT).show();
        // The flag is written only after the spinners are updated, marking that the full list was
        // loaded.
        AppUtils.setBoolean(activity, "loadMoreLanguages", true);
    }
}
