/*
 * Handles the load-more-languages button. It replaces the activity's languages list with
 * loadAllLanguages() and gives both spinners a new LanguageSpinnerAdapter over that one list. It
 * then shows a short toast and stores true under "loadMoreLanguages". Because both adapters share
 * the same list instance, the two spinners offer the same entries.
 */
package app.listeners2;

import android.view.View;
import android.widget.Spinner;
import android.widget.Toast;

import app.util.LanguageSpinnerAdapter;
import app.util.ShareUtil;

import com.dralador.supergpt.R;
import com.dralador.supergpt.activities.LanguageActivity;

public final class LoadLanguagesClickListener implements View.OnClickListener {
    public final LanguageActivity activity;
    public final Spinner firstSpinner;
    public final Spinner secondSpinner;

    public LoadLanguagesClickListener(LanguageActivity languageActivity, Spinner spinner, Spinner spinner2) {
        this.activity = languageActivity;
        this.firstSpinner = spinner;
        this.secondSpinner = spinner2;
    }

    @Override
    public final void onClick(View view) {
        LanguageActivity languageActivity = this.activity;
        Spinner spinner = this.firstSpinner;
        Spinner spinner2 = this.secondSpinner;
        // The field is assigned before the adapters are built, so the activity and both adapters
        // refer to the new list and not the old one.
        languageActivity.languages = languageActivity.loadAllLanguages();
        spinner.setAdapter(new LanguageSpinnerAdapter(languageActivity, languageActivity.languages));
        spinner2.setAdapter(new LanguageSpinnerAdapter(languageActivity, languageActivity.languages));
        // 0 is the short toast duration, Toast.LENGTH_SHORT.
        Toast.makeText(languageActivity, languageActivity.getResources().getString(R.string.languages_loaded), 0).show();
        ShareUtil.putBoolean(languageActivity, "loadMoreLanguages", true);
    }
}
