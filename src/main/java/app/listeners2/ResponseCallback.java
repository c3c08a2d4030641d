package app.listeners2;

import com.dralador.supergpt.activities.MainActivity;

import app.chat.web.FirestoreManager;
import helpers.TranslationCallback;

public final class ResponseCallback implements TranslationCallback {

    public final MainActivity activity;

    public final String text;

    public final String lang;

    public ResponseCallback(MainActivity activity, String str, String str2) {
        this.activity = activity;
        this.text = str;
        this.lang = str2;
    }

    @Override
    public final void onTranslated(String str) {
        MainActivity activity = this.activity;
        String str2 = this.text;
        String str3 = this.lang;
        // The response is shown in the chat first, then saved with the text and language captured
        // when this callback was made.
        activity.sendToChat(str);
        FirestoreManager.getInstance().savePrompt(activity.getApplicationContext(), str2, str, str3);
    }
}
