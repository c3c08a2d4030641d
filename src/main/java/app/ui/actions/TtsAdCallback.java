/*
 * Ad callback tied to an activity that hides the adView_tts view when an ad fails and leaves it
 * shown on success.
 */
package app.ui.actions;

import android.app.Activity;
import android.view.View;

import app.ads.AdCallback;

import com.dralador.supergpt.R;

public final class TtsAdCallback implements AdCallback {
    public final Activity activity;

    public TtsAdCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
    }

    @Override
    public final void onFailure() {
        // The view is looked up at failure time in the captured activity, which must contain
        // adView_tts.
        activity.findViewById(R.id.adView_tts).setVisibility(View.GONE);
    }
}
