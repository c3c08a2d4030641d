/*
 * Handles the end of a speech input on the main screen. Unless speaking was flagged, it sends the
 * recognised text as a query, first translating it to English when the source language is not
 * English and the translateToEnglish setting is on. When auto-translate applies, it also schedules
 * a delayed DelayedActivityTask, and then it hides the speech layout.
 */
package app.handlers;

import android.os.Handler;

import app.chat.web.AppUtils;
import app.chat.web.FirestoreManager;
import com.dralador.supergpt.activities.MainActivity;
import tasks.DelayedActivityTask;

import java.util.Locale;

public final class TranslateRunnable implements Runnable {
    public final MainActivity activity;
    public final String sourceLang;
    public final String text;

    @Override
    public final void run() {
        final MainActivity mainActivity = this.activity;
        final String sourceLang = this.sourceLang;
        final String text = this.text;
        // A set isSpeaking flag is cleared and consumes this run. Nothing is sent, and the speech
        // layout is left as it is.
        if (mainActivity.isSpeaking) {
            mainActivity.isSpeaking = false;
            return;
        }
        final boolean translateToEnglish = mainActivity.getSharedPreferences("translateToEnglish", 0).getBoolean("translateToEnglish", false);
        // contains("en") treats tags such as "en-US" as English. Translated text reaches sendQuery
        // through TranslateCallback.
        if (!sourceLang.contains("en") && translateToEnglish) {
            mainActivity.translateAndCallback(text, sourceLang, "en", new TranslateCallback(mainActivity, text, sourceLang));
        }
        else {
            mainActivity.sendQuery(text);
            // Untranslated text is saved as both the original text and the result.
            FirestoreManager.getInstance().savePrompt(mainActivity.getApplicationContext(), text, text, sourceLang);
        }
        // translateLang defaults to the device language. For example, a "de" setting with
        // autoTranslate on schedules the task after 1000 ms and installs a MainErrorCallback.
        if (!AppUtils.getString2(mainActivity.getApplicationContext(), "translateLang", Locale.getDefault().getLanguage()).equals("en") && mainActivity.getSharedPreferences("autoTranslate", 0).getBoolean("autoTranslate", false)) {
            new Handler().postDelayed((Runnable)new DelayedActivityTask(mainActivity, 3), 1000L);
            mainActivity.pendingSummaryCallback = new MainErrorCallback(mainActivity);
        }
        mainActivity.hideSpeechLayout();
    }

    public TranslateRunnable(final MainActivity activity, final String sourceLang, final String text) {
        this.activity = activity;
        this.sourceLang = sourceLang;
        this.text = text;
    }
}
