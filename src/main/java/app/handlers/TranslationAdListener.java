package app.handlers;

import android.view.View;

import com.dralador.supergpt.R;
import com.dralador.supergpt.activities.MainActivity;

import app.ads.AdCallback;

/**
 * Hides the translation ad view.
 */
public final class TranslationAdListener implements AdCallback {
    public final MainActivity activity;

    public TranslationAdListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
    }

    @Override
    public final void onFailure() {
        // The view is hidden when the load fails. A loaded ad leaves it shown.
        activity.findViewById(R.id.adView_translation)
                .setVisibility(View.GONE);
    }
}
