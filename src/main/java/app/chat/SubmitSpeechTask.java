/*
 * Submits recognised speech and its language code as a chat prompt for a controller (kind 0).
 * Unless the controller is editing, it either translates the speech into English first, handing
 * the result to a TranslationResultCallback, or sends it straight to the server and logs it. It
 * may then schedule an automatic translation of the answer, and finally it hides the speech panel.
 * Preferences are read on every run, so a changed setting applies to the next submission.
 */
package app.chat;

import android.os.Handler;

import androidx.appcompat.widget.h1_2;

import java.util.Locale;

import app.core.AppUtils;
import app.core.ChatLogger;

public final class SubmitSpeechTask implements Runnable {

    public final int kind;
    public final Object target;
    public final Object language;
    public final Object speech;

    public SubmitSpeechTask(Object target, Object language, Object speech, int kind) {
        this.kind = kind;
        this.target = target;
        this.language = language;
        this.speech = speech;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ChatScreenController activity = (ChatScreenController) this.target;
                String language = (String) this.language;
                String speech = (String) this.speech;

                String targetLang;
                // A controller in editing mode consumes this run: the flag is cleared and nothing
                // else happens.
                if (activity.isEditing) {
                    activity.isEditing = false;
                } else {
                    boolean toEnglish = AppUtils.getBoolean2(activity.activity, "translateToEnglish", false);
                    // Translation to English runs only when the setting is on and the language
                    // does not contain "en"; otherwise the speech is sent unchanged and logged.
                    if (!language.contains("en") && toEnglish) {
                        TranslationResultCallback callback = new TranslationResultCallback(activity, speech, language);
                        activity.translateText(speech, language, "en", callback);
                    } else {
                        activity.sendPromptToServer(speech, true);
                        // Nothing was translated, so the same speech is logged as both the text
                        // and the translated text.
                        ChatLogger.getInstance().logMessage(activity.activity, speech, speech, language);
                    }
                    // With no saved setting, targetLang falls back to the device language, so on a
                    // device set to English no follow-up is posted.
                    targetLang = AppUtils.getString2(activity.activity, "translateLang", Locale.getDefault().getLanguage());
                    boolean autoTranslate = AppUtils.getBoolean2(activity.activity, "autoTranslate", false);

                    // The follow-up is posted only for a non-English target with autoTranslate on,
                    // and not in mode 1. It runs h1_2 kind 1 after 1000 ms.
                    if (!targetLang.equals("en") && autoTranslate) {
                        if (activity.mode != 1) {
                            // new Handler() binds to the looper of the calling thread, so this run
                            // needs a thread that has a looper.
                            Handler handler = new Handler();
                            Runnable task = new h1_2(activity, 1);
                            handler.postDelayed(task, 1000);
                            activity.pendingTextCallback = new ClearPendingCallback(activity);
                        }
                    }
                    // The speech panel is hidden on every run not skipped for editing.
                    activity.hideSpeechPanel();
                }
                break;
        }
    }
}
