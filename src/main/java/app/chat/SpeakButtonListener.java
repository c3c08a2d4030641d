/*
 * Speak-aloud button handler. If speech is already playing, a click stops it. Otherwise the main
 * button extracts the page response through a script, and any other button speaks the pending text
 * in the translate language.
 */
package app.chat;

import android.view.View;

import com.dralador.supergpt.R;

import java.util.Locale;

import app.credits.AppUtils;
import app.credits.DataCallbackAdapter;
import app.helpers.AppConfig;

public final class SpeakButtonListener implements View.OnClickListener {
    public final ChatScreen chat;

    public SpeakButtonListener(ChatScreen chatScreen) {
        this.chat = chatScreen;
    }

    @Override
    public final void onClick(View view) {
        if (!this.chat.isSpeaking()) {
            if (view.getId() == R.id.btnSpeakAloud) {
                // Uses the same rule as the bubble toggle: the speech language is taken only when
                // translate-to-English is off and its code does not contain "en".
                if (!AppUtils.getBoolean(this.chat.activity, "translateToEnglish", false)
                        && !AppUtils.getString(this.chat.activity, "speechLang", Locale.getDefault().getLanguage()).contains("en")) {
                    ChatScreen chatScreen = this.chat;
                    chatScreen.speechLanguage = AppUtils.getString(chatScreen.activity, "speechLang", Locale.getDefault().getLanguage());
                }
                ChatScreen chatScreen = this.chat;
                // The callback is set before the extraction script runs, so the extracted text
                // reaches this listener's mode-3 handler.
                chatScreen.resultCallback = new DataCallbackAdapter(this, 3);
                chatScreen.webView.evaluateJavascript(AppConfig.getInstance().extractResponseJs, null);
            } else {
                String language = AppUtils.getString(this.chat.activity, "translateLang", Locale.getDefault().getLanguage());
                ChatScreen chatScreen = this.chat;
                chatScreen.speakText(chatScreen.pendingText, language);
            }
        } else {
            this.chat.stopSpeaking();
        }
    }
}
