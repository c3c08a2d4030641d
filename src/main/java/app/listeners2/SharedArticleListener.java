/*
 * A one-shot page listener on PageEventBus: it waits for the first Chat event, unregisters itself
 * and then schedules a SharedArticleSender with the stored text on the main thread.
 */
package app.listeners2;

import android.os.Handler;
import android.os.Looper;

import com.dralador.supergpt.activities.MainActivity;

import app.chat.web.PageEventBus;
import app.chat.web.PageEventListener;
import app.util.SharedArticleSender;

public final class SharedArticleListener implements PageEventListener {

    public final MainActivity activity;
    /**
     * The shared text, passed unchanged to SharedArticleSender.
     */
    public final String text;

    public SharedArticleListener(MainActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void onPageEvent(PageEventBus.PageEvent state) {
        // Every other page state is ignored, and the listener stays registered.
        if (state == PageEventBus.PageEvent.Chat) {
            PageEventBus.getInstance();
            // Removed on the first Chat state so the text is handled only once, then processed
            // three seconds later on the main thread.
            PageEventBus.listeners.remove(this);
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new SharedArticleSender(this, this.text, 2), 3000L);
        }
    }
}
