/*
 * Carries the MainActivity that a shared-search result is delivered to; the only state it holds is
 * that activity reference.
 */
package app.handlers;

import com.dralador.supergpt.activities.MainActivity;

import app.chat.web.CallbackHolder;

/* Registered in CallbackHolder while the share screen searches for the main screen's text; the result
 * comes back to this activity (SearchArticleHandler posts app.chat.UiRunnable(this, searchResult, 3)). */
public final class SharedTextCallback implements CallbackHolder.Callback {
    public final MainActivity activity;

    public SharedTextCallback(MainActivity activity) {
        this.activity = activity;
    }
}
