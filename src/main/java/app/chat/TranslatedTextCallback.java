/*
 * Takes a translated text and passes it either to a chat controller (kind 0) or, for any other
 * kind, to the main activity. The text is processed right away and the matching UI update is
 * posted afterwards.
 */
package app.chat;

import android.os.Handler;
import android.os.Looper;

import com.dralador.supergpt.activities.MainActivity;

import app.core.TextResultListener;

/**
 * onResult needs the owner picked by kind. A mismatch throws ClassCastException.
 */
public final class TranslatedTextCallback implements TextResultListener {

    public final int kind;
    public final Object owner;

    @Override
    public final void onResult(String str) {
        // processQuery and processResult run on the calling thread. Only the follow-up work is
        // moved to the main or UI thread.
        switch (kind) {
            case 0:
                ((ChatScreenController) owner).processQuery(str);
                // ShowTranslationTask with position 0 fills the translate panel and title on the
                // main looper, even when onResult was called from a background thread.
                new Handler(Looper.getMainLooper()).post(new ShowTranslationTask((ChatScreenController) owner, str, 0));
                return;

            default:
        MainActivity mainActivity = (MainActivity) owner;
        mainActivity.processResult(str);
        // TextUpdater kind 1 gets the same string for the activity's UI update.
        mainActivity.runOnUiThread(new TextUpdater(mainActivity,str,1));
    }
    }

    public TranslatedTextCallback(Object obj , int k) {
        this.kind = k;

        this.owner = obj;
    }

}
