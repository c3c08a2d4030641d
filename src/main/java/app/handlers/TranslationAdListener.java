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
        // The view is hidden once an ad loads. A failed load leaves it as it is.
        activity.findViewById(R.id.adView_translation)
                .setVisibility(View.GONE);
    }

    @Override
    public final void onFailure() {
    }
}
