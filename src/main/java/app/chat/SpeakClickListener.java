/*
 * Toggles speech from the speak buttons: a click while speaking stops all audio. Otherwise the
 * main speak button runs the text extraction script on the page and speaks its result, and any
 * other button speaks the pending text in the translate language.
 */
package app.chat;

import android.view.View;

import app.core.AppUtils;
import config.ConfigLoader;
import com.dralador.supergpt.R;

import java.util.Locale;

public final class SpeakClickListener implements View.OnClickListener {
    public final ChatScreenController owner;

    @Override
    public final void onClick(View view) {
        if (!owner.isSpeaking()) {
            if (view.getId() == R.id.btnSpeakAloud) {
                // speechLang replaces the speech language only when English translation is off and
                // that language does not contain "en"; otherwise the controller keeps its current
                // language.
                if (!AppUtils.getBoolean2(owner.activity, "translateToEnglish", false) &&
                        !AppUtils.getString2(owner.activity, "speechLang", Locale.getDefault().getLanguage()).contains("en")) {
                    owner.speechLanguage = AppUtils.getString2(owner.activity, "speechLang", Locale.getDefault().getLanguage());
                }
                // The callback is set before the script runs so TranscriptCallback can receive the
                // extracted text; evaluateJavascript's own result callback is null.
                owner.textResultCallback = new app.chat.TranscriptCallback(this);
                owner.webView.evaluateJavascript(ConfigLoader.getInstance().extractTextScript, null);
            } else {
                String targetLang = AppUtils.getString2(owner.activity, "translateLang", Locale.getDefault().getLanguage());
                owner.speakAloud(owner.pendingText, targetLang);
            }
        } else {
            owner.stopAllAudio();
        }
    }

    public SpeakClickListener(ChatScreenController owner) {
        this.owner = owner;
    }
}
