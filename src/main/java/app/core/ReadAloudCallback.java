/*
 * A result listener whose kind decides what happens to the text. Only kind 1 acts: it speaks the
 * text through MainActivity.speakText, using the activity held by a SpeakButtonClickListener
 * target, and every other kind drops the result.
 */
package app.core;

import com.dralador.supergpt.activities.MainActivity;

import app.listeners2.SpeakButtonClickListener;

/* Gets the text that a page script read out of the chat page. */
public final class ReadAloudCallback implements TextResultListener {
    public final Object target;
    public final int kind;

    public ReadAloudCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onResult(String result) {
        switch (kind) {
            case 1:
                // The answer read from the page is spoken in the current speech language.
                MainActivity activity = ((SpeakButtonClickListener) target).activity;
                // speechLanguage is read when the result arrives, so a language change made while
                // the page was being read still applies.
                MainActivity.speakText(activity, result, activity.speechLanguage, false);
                break;
        }
    }
}
