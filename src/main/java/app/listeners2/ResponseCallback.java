/*
 * Handles a finished translation by sending it to the main activity's chat and then saving the
 * original text, translation and language through FirestoreManager.
 */
package app.listeners2;

import com.dralador.supergpt.activities.MainActivity;

import app.chat.web.FirestoreManager;
import helpers.TranslationCallback;

public final class ResponseCallback implements TranslationCallback {

    public final MainActivity activity;

    public final String text;

    public final String lang;

    public ResponseCallback(MainActivity activity, String text, String lang) {
        this.activity = activity;
        this.text = text;
        this.lang = lang;
    }

    @Override
    public final void onTranslated(String translation) {
        MainActivity activity = this.activity;
        // The chat gets the translated text, while the saved record pairs it with the untranslated
        // text captured at construction.
        activity.sendToChat(translation);
        FirestoreManager.getInstance().savePrompt(activity.getApplicationContext(), this.text, translation, this.lang);
    }
}
