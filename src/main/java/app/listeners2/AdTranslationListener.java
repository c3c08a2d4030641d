package app.listeners2;

import android.view.View;

import app.ads.AdCallback;

import com.dralador.supergpt.R;
import com.dralador.supergpt.activities.MainActivity;

public final class AdTranslationListener implements AdCallback {
    public final MainActivity activity;

    public AdTranslationListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // app.ads.AdCallback
    public final void onFailure() {
        // A failed load hides the translation ad view; a successful load changes
        // nothing.
        this.activity.findViewById(R.id.adView_translation).setVisibility(View.GONE);
    }

    @Override // app.ads.AdCallback
    public final void onSuccess() {
    }
}
