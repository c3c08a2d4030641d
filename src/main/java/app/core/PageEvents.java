/*
 * Lazily created singleton that passes page changes on to a static list of PageListener objects.
 * The list is shared by every caller, so listeners stay registered until something removes them.
 * The enum names the pages that can be reported.
 */
package app.core;

import android.util.Log;

import java.util.ArrayList;

public final class PageEvents {
    public static PageEvents instance;
    public static ArrayList<PageListener> listeners = new ArrayList<>();

    public JsKeepAliveTimer timer;

    /**
     * Created on the first call, without locking.
     */
    public static PageEvents getInstance() {
        if (instance == null)
            instance = new PageEvents();

        return instance;
    }

    /**
     * Unlike setPage, this walks the live list. A listener that adds or removes listeners while
     * being told causes ConcurrentModificationException.
     */
    public void dispatch(Page page) {
        if (listeners != null) {
            for (PageListener listener : listeners) {
                listener.onPageChanged(page);
            }
        } else {
            Log.d("PageEvents", "No listeners");
        }
    }

    public void setPage(Page page) {
        // A copy is walked, so a listener may remove itself while it is told.
        for (PageListener listener : new ArrayList<>(listeners)) {
            listener.onPageChanged(page);
        }
    }

    public enum Page {
        None,
        Login,
        SignUp,
        Captcha,
        Chat
    }
}
