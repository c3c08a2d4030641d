/*
 * Waits for the page state to become Chat, then unregisters itself and, after three seconds,
 * submits the stored tag as a prompt on the main thread through DeferredAction action 0.
 */
package app.chat;

import android.os.Handler;
import android.os.Looper;

import app.credits.PageEvents;
import app.credits.PageListener;

public final class ChatCompletionListener implements PageListener {
    public final ChatScreen chat;
    public final String tag;

    public ChatCompletionListener(ChatScreen chatScreen, String string2) {
        this.chat = chatScreen;
        this.tag = string2;
    }

    @Override
    public final void onPageChanged(PageEvents.PageState pageState) {
        if (pageState == PageEvents.PageState.Chat) {
            // Removing itself from the listeners means the prompt is submitted at most once per
            // registration.
            PageEvents.getInstance().listeners.remove(this);
            new Handler(Looper.getMainLooper()).postDelayed(new DeferredAction(this, this.tag, 0), 3000L);
        }
    }
}
