/*
 * Waits for the page events to switch to the chat page, then unregisters itself so it fires once,
 * and three seconds later on the main thread posts UiRunnable code 0 so the controller injects the
 * article for the stored request id.
 */
package app.chat;

import android.os.Handler;
import android.os.Looper;

import app.core.PageEvents;
import app.core.PageListener;

import java.util.Objects;

public final class ChatEventListener implements PageListener {
    public final ChatScreenController owner;
    public final String requestId;

    @Override
    public final void onPageChanged(PageEvents.Page page) {
        if (page == PageEvents.Page.Chat) {
            Objects.requireNonNull(PageEvents.getInstance());
            PageEvents.listeners.remove(this);
            Handler handler = new Handler(Looper.getMainLooper());
            String pageId = requestId;
            handler.postDelayed(new UiRunnable(this, pageId, 0), 3000L);
        }
    }

    public ChatEventListener(ChatScreenController owner, String requestId) {
        this.owner = owner;
        this.requestId = requestId;
    }
}
