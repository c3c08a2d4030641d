package app.chat;

import app.core.TextResultListener;
import app.core.FirestoreLogger;

// Sends the translated text on and logs it together with the original text and its language.
public final class TranslationResultCallback implements TextResultListener {

    public final ChatScreenController owner;
    public final String text;
    public final String language;

    @Override
    public final void onResult(String result) {
        // The result is sent before it is logged, so a failure in logging cannot hold back the
        // send.
        owner.sendPromptToServer(result, true);
        FirestoreLogger.getInstance().log(owner.activity, text, result, language);
    }

    public TranslationResultCallback(ChatScreenController owner2, String text, String language) {
        this.owner = owner2;
        this.text = text;
        this.language = language;
    }
}
