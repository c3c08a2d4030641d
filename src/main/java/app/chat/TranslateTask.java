package app.chat;

import android.os.Handler;

import androidx.appcompat.widget.h1_2;

import java.util.Locale;

import app.core.AppUtils;
import app.core.ChatLogger;

public final class TranslateTask implements Runnable {

    public final int kind;
    public final Object target;
    public final Object text;
    public final Object source;

    public TranslateTask(Object target, Object text, Object source, int kind) {
        this.kind = kind;
        this.target = target;
        this.text = text;
        this.source = source;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ChatScreenController activity = (ChatScreenController) this.target;
                String text = (String) this.text;
                String source = (String) this.source;

                String targetLang;
                // A paused controller consumes this run: the flag is cleared and nothing else
                // happens.
                if (activity.isPaused) {
                    activity.isPaused = false;
                } else {
                    boolean toEnglish = AppUtils.getBoolean2(activity.activity, "translateToEnglish", false);
                    // Translation to English runs only when the setting is on and text does not
                    // contain "en"; otherwise the source is sent unchanged and logged.
                    if (!text.contains("en") && toEnglish) {
                        TranslationResultCallback callback = new TranslationResultCallback(activity, source, text);
                        activity.translateText(source, text, "en", callback);
                    } else {
                        activity.sendPromptToServer(source, true);
                        ChatLogger.getInstance().logMessage(activity.activity, source, source, text);
                    }
                    targetLang = AppUtils.getString2(activity.activity, "translateLang", Locale.getDefault().getLanguage());
                    boolean autoTranslate = AppUtils.getBoolean2(activity.activity, "autoTranslate", false);

                    // The follow-up is posted only for a non-English target with autoTranslate on,
                    // and not in mode 1. It runs h1_2 kind 1 after 1000 ms.
                    if (!targetLang.equals("en") && autoTranslate) {
                        if (activity.mode != 1) {
                            Handler handler = new Handler();
                            Runnable task = new h1_2(activity, 1);
                            handler.postDelayed(task, 1000);
                            activity.pendingTextCallback = new ClearPendingCallback(activity);
                        }
                    }
                    // The speech panel is hidden on every run that was not paused.
                    activity.hideSpeechPanel();
                }
                break;
        }
    }
}
