/*
 * A click handler that replaces the activity's language list with createLanguageList, gives both
 * spinners new adapters over that list, confirms with a toast and stores the loadMoreLanguages
 * flag as true.
 */
package app.ui.callbacks;

import android.view.View;
import android.widget.Spinner;
import android.widget.Toast;

import com.dralador.basegpt.activities.LanguageActivity;
import com.dralador.supergpt.R;

import app.credits.AppUtils;
import app.credits.LanguageAdapter;

/**
 * "Load more" on the basegpt language screen: both spinners get the full language list, and the
 * choice to show it is stored for the next visits (the supergpt twin is
 * app.handlers.LanguageLoadClickListener).
 */
public final class LoadMoreClickListener implements View.OnClickListener {
    public final LanguageActivity activity;
    public final Spinner translateSpinner;
    public final Spinner speechSpinner;

    public LoadMoreClickListener(LanguageActivity activity, Spinner translateSpinner, Spinner speechSpinner) {
        this.activity = activity;
        this.translateSpinner = translateSpinner;
        this.speechSpinner = speechSpinner;
    }

    @Override
    public final void onClick(View view) {
        // The same list instance backs both adapters, so both spinners share one set of data.
        activity.languages = activity.createLanguageList();
        translateSpinner.setAdapter(new LanguageAdapter(activity, activity.languages, 0));
        speechSpinner.setAdapter(new LanguageAdapter(activity, activity.languages, 0));
        Toast.makeText(activity, activity.getResources().getString(R.string.languages_loaded), Toast.LENGTH_SHORT).show();
        // The flag is only ever set to true here; repeated clicks rebuild the list and the
        // adapters again.
        AppUtils.putBoolean(activity, "loadMoreLanguages", true);
    }
}
