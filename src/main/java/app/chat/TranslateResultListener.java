package app.chat;

import android.os.Handler;
import android.os.Looper;

import java.util.Locale;

import app.core.TextResultListener;
import app.core.AppUtils;
import app.core.ErrorListener;

// Receives the text to translate and the outcome of the translation.
public final class TranslateResultListener implements ErrorListener, TextResultListener {

    public final ChatScreenController owner;

    public TranslateResultListener(ChatScreenController owner) {
        this.owner = owner;
    }

    @Override
    public final void onFinished(String result, Exception ex) {
        ChatScreenController owner = this.owner;
        try {
            if (ex == null) {
            ChatScreen.getInstance().setContent(result);
            // Runs 1500 ms later, after complete() and processQuery below.
            new Handler(Looper.getMainLooper()).postDelayed(new ActionRunnable(owner, result, 1), 1500L);
            ChatScreen.getInstance().complete();
            owner.processQuery(result);
        } else {
            ChatScreen.getInstance().setContent(result);
        }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public final void onResult(String result) {
        ChatScreenController owner = this.owner;
        // Cleared before the result is checked, so this listener acts at most once, even on a null
        // or empty result.
        owner.textResultCallback = null;
        if (!(result == null || result.isEmpty())) {
            owner.lastResult = result;
           // Source language "auto". The target comes from the stored translateLang, falling back
           // to the device language. The outcome goes to TranslatedTextCallback kind 0.
           owner.translateText(result, "auto", AppUtils.getString2(owner.activity, "translateLang", Locale.getDefault().getLanguage()), new TranslatedTextCallback(owner, 0));
    }
    }
}
