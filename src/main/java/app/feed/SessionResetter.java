/*
 * A static holder of the feed container that FeedAdapter fills. reset only hides the container and
 * leaves its cards in place; it does nothing while no container is set.
 */
package app.feed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Holds the assistant's feed of cards; reset hides it when a new chat starts (or the user closes
 * it), so the answer has the room.
 */
public final class SessionResetter {
    public static SessionResetter instance;
    public ViewGroup feedContainer;

    public final void reset() {
        ViewGroup feed = feedContainer;
        if (feed != null) {
            feed.setVisibility(View.GONE);
        }
    }
}
