/*
 * Runs a deferred step chosen by kind. Kind 0 shows the ImageGenPanel with the given language and
 * text. Any other kind submits recognized speech from MainActivity: it either translates the input
 * to English through ResponseCallback, or sends it straight to chat and saves the prompt. It may
 * then schedule the auto-translate script, and it finally hides the speech layout.
 */
package app.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.dralador.supergpt.activities.MainActivity;

import app.listeners2.ResponseCallback;
import app.listeners2.ResultClearCallback;
import imagegen.ImageGenPanel;
import app.chat.web.FirestoreManager;
import app.chat.web.AppUtils;

import java.util.Locale;

public final class TranslateTextTask implements Runnable {

    public final int kind;
    public final Object target;
    public final String language;
    public final String text;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ChatScreenController controller = (ChatScreenController) target;
                String language = this.language;
                String text = this.text;

                ImageGenPanel.getInstance().show(controller.hostHolder, language, text);
                return;

            default:


        MainActivity mainActivity = (MainActivity) target;
        String speechLanguage = this.language;
        String userInput = this.text;

        // While isEditing is set, this run only resets it. Nothing is sent and the speech layout is
        // left visible.
        if (mainActivity.isEditing) {
            // The flag skips this run once
            mainActivity.isEditing = false;
        } else {

            // Handle translation logic
            SharedPreferences prefs = mainActivity.getSharedPreferences("translateToEnglish", Context.MODE_PRIVATE);
            // Both the preferences file and the key are named translateToEnglish; when the key is
            // absent the flag is false, so the text is sent untranslated.
            boolean shouldTranslateToEnglish = prefs.getBoolean("translateToEnglish", false);

            // This is a substring test, so a code such as "en-US" also counts as English and skips
            // translation.
            if (!speechLanguage.contains("en") && shouldTranslateToEnglish) {
                // Translate text if necessary
                mainActivity.translateText(userInput, speechLanguage, "en", new ResponseCallback(mainActivity, userInput, speechLanguage));
            } else {
                mainActivity.sendToChat(userInput);
                // On this path no translation happened, so the input is saved as both the original
                // and the final text.
                FirestoreManager.getInstance().savePrompt(mainActivity.getApplicationContext(), userInput, userInput, speechLanguage);
            }

            // Auto-translate post-processing, if enabled
            String language2 = AppUtils.getString(mainActivity.getApplicationContext(), "translateLang", Locale.getDefault().getLanguage());
            // Auto-translate is checked only when the target language is not exactly "en"; for
            // example, with no stored translateLang and a device language of "de", the
            // autoTranslate flag is read.
            if (!language2.equals("en")) {
                prefs = mainActivity.getSharedPreferences("autoTranslate", Context.MODE_PRIVATE);
                boolean autoTranslateEnabled = prefs.getBoolean("autoTranslate", false);

                if (autoTranslateEnabled) {
                    // A Handler built without a looper binds to the calling thread's looper, so
                    // this run must happen on a thread that has one; one second later
                    // DeferredActionRunnable kind 1 evaluates the script.
                    new Handler().postDelayed(new DeferredActionRunnable(mainActivity,1), 1000);
                    mainActivity.secondaryResultCallback = new ResultClearCallback(mainActivity);
                }
            }

            // Hide speech layout
            mainActivity.hideSpeechLayout();
        }
        return;
    }
    }

    public TranslateTextTask(Object target , String language , String text , int kind) {
        this.kind = kind;
        this.target = target;
        this.language = language;
        this.text = text;
    }
}
