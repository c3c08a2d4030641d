/*
 * Delivers page events to a static listener list and holds a WebViewTimer that can be cancelled.
 * notifyListeners calls every listener in list order with the given event.
 */
package app.chat.web;

import android.util.Log;

import java.util.ArrayList;

public final class PageEventBus {
    public static PageEventBus instance;
    /**
     * Static, so every instance shares one list; listeners may remove themselves inside
     * onPageEvent, because the loop runs over a copy.
     */
    public static ArrayList<PageEventListener> listeners = new ArrayList<>();
    public WebViewTimer timer;

    public static PageEventBus getInstance() {
        if (instance == null) {
            instance = new PageEventBus();
        }
        return instance;
    }

    public void notifyListeners(PageEvent pageEvent) {

        // A null list only logs; an empty list does nothing.
        if (listeners != null) {
            for (PageEventListener listener : new ArrayList<>(listeners)) {
                listener.onPageEvent(pageEvent);
            }
        } else {
            Log.d("PageEvents", "No listeners");
        }
    }

    /**
     * Does nothing when no timer is set; the field keeps the cancelled timer afterwards.
     */
    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    public enum PageEvent {
        None,
        Login,
        SignUp,
        Captcha,
        Chat
    }
}
