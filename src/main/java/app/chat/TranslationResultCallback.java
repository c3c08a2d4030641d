package app.chat;

import app.core.TextResultListener;
import app.core.FirestoreLogger;

// Sends the received text on and logs it together with both language values.
public final class TranslationResultCallback implements TextResultListener {

    public final ChatScreenController owner;
    public final String sourceLang;
    public final String targetLang;

    @Override
    public final void onResult(String result) {
        ChatScreenController owner2 = owner;
        String str = sourceLang;
        String targetLanguage = targetLang;
        // The result is sent before it is logged, so a failure in logging cannot hold back the
        // send.
        owner2.sendPromptToServer(result, true);
        FirestoreLogger.getInstance().log(owner2.activity, str, result, targetLanguage);
    }

    public TranslationResultCallback(ChatScreenController owner2, String str, String str2) {
        this.owner = owner2;
        this.sourceLang = str;
        this.targetLang = str2;
    }
}
