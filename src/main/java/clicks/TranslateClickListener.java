/*
 * One class plays three roles chosen by kind: kind 2 handles the click, kind 0 receives the page's
 * answer, and kind 1 receives the translation. The click installs a kind 0 instance as
 * MainActivity's pending result callback and runs the configured result script. Kind 0 then starts
 * translateText with a new kind 1 instance, which posts the text to the panel.
 */
package clicks;

import android.view.View;

import com.dralador.supergpt.activities.MainActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;

import app.chat.TextUpdater;
import app.chat.web.AppUtils;
import config.ConfigLoader;
import helpers.TranslationCallback;

/**
 * MainActivity's translate button (kind 2): the page script reads the current answer, which comes
 * back through JsBridge.onResult to kind 0; kind 0 translates it into the saved translate
 * language, and kind 1 shows the translation in the translate panel.
 */
public final class TranslateClickListener implements View.OnClickListener, TranslationCallback {
    public final MainActivity activity;
    public final int kind;

    public TranslateClickListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        FirebaseAnalytics.getInstance(activity).logEvent("translate", null);
        // Set before the script runs, so the answer reaches kind 0.
        activity.pendingResultCallback = new TranslateClickListener(activity, 0);
        activity.webView.evaluateJavascript(ConfigLoader.getInstance().getResultScript, null);
    }

    @Override
    public final void onTranslated(String text) {
        switch (kind) {
            case 0:
                // A null or empty answer stops the chain, so nothing is translated or shown.
                if (text != null && !text.isEmpty()) {
                    // Example: with no saved "translateLang" on a device whose default locale is
                    // German, the target language is "de".
                    String lang = AppUtils.getString2(activity, "translateLang", Locale.getDefault().getLanguage());
                    activity.translateText(text, "auto", lang, new TranslateClickListener(activity, 1));
                }
                return;
            default:
                // runOnUiThread posts the update to the main thread, whichever thread delivered
                // the translation.
                activity.runOnUiThread(new TextUpdater(activity, text, 1));
        }
    }
}
