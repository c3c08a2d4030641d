/*
 * Handles three click actions on the main screen, chosen by the action code. Code 0 hides the
 * translation layout and code 1 hides the Google text and its close button. Any other code opens
 * the language settings.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import com.dralador.supergpt.R;
import com.dralador.supergpt.activities.LanguageActivity;
import com.dralador.supergpt.activities.MainActivity;

import app.chat.web.TtsManager;

/**
 * Click handling on the main screen: hide translation, hide the Google hint, open language settings.
 */
public final class MainActionClickListener implements View.OnClickListener {

    public final MainActivity activity;
    public final int action;

    public MainActionClickListener(final MainActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        switch (action) {
            case 0: {
                activity.hideTranslateLayout();
                break;
            }
            case 1: {
                // Both views are set to GONE, so they stop taking layout space.
                activity.findViewById(R.id.txtGoogle).setVisibility(View.GONE);
                activity.findViewById(R.id.closeAskGoogle).setVisibility(View.GONE);
                break;
            }
            default: {
                final Intent intent = new Intent(activity, LanguageActivity.class);
                // The fromSettings extra tells LanguageActivity that it was opened from settings.
                intent.putExtra("fromSettings", true);
                activity.startActivity(intent);

                // startActivity returns at once, so the speech layout is hidden and speech is
                // stopped before the new screen appears.
                activity.hideSpeechLayout();
                TtsManager.getInstance().stop();
            }
        }
    }
}
