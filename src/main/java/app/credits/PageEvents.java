/*
 * Broadcasts page state changes (none, login, sign-up, captcha, chat) to every registered
 * PageListener through one shared instance, keeping the listeners in a static list.
 */
package app.credits;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

public final class PageEvents {
    public static PageEvents instance;
    /**
     * Static and shared by all instances; its order sets the order in which listeners are
     * notified.
     */
    public static ArrayList<PageListener> listeners = new ArrayList<>();
    public KeepAliveTimer keepAliveTimer;

    public enum PageState {
        None,
        Login,
        SignUp,
        Captcha,
        Chat;
    }

    public static PageEvents getInstance() {
        if (instance == null) {
            instance = new PageEvents();
        }
        return instance;
    }

    public final void notifyListeners(PageState pageState) {
        if (listeners != null) {
            // Listeners must not add or remove entries inside onPageChanged, or the ArrayList
            // iterator throws ConcurrentModificationException.
            Iterator<PageListener> it = listeners.iterator();
            while (it.hasNext()) {
                it.next().onPageChanged(pageState);
            }
            return;
        }
        Log.d("PageEvents", "No listeners");
    }
}
