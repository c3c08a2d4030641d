package app.chat;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.handlers.SharedTextCallback;
import app.ui.actions.CustomPanel;
import com.dralador.basegpt.model.SearchResult;

/**
 * The action code decides how target and payload are cast: 0 is an event listener with a page id,
 * 3 the main screen's search callback with the found page, and any other value is a share holder
 * with text.
 */
public final class UiRunnable implements Runnable {
    public final Object target;
    public final Object payload;
    public final int action;

    @Override
    public final void run() {
        switch (action) {
            case 0:
                ChatEventListener listener = (ChatEventListener) target;
                String pageId = (String) payload;
                listener.owner.injectArticle(pageId);
                break;
            case 3:
                // The page Google found for the main screen's question: the question and the page
                // text are sent to the chat together.
                SharedTextCallback callback = (SharedTextCallback) target;
                SearchResult result = (SearchResult) payload;
                callback.activity.sendToChat(callback.activity.pendingText + "\n\n" + result.content);
                break;
            default:
                CustomPanel holder = (CustomPanel) target;
                String text = (String) payload;
                holder.titleView.setText(text);
                // The content view is cleared so that only the new title remains.
                holder.contentView.setText("");
                break;
        }
    }

    public UiRunnable(Object target, Object payload, int action) {
        this.action = action;
        this.target = target;
        this.payload = payload;
    }
}
