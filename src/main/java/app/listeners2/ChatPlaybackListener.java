package app.listeners2;

import android.os.Handler;
import android.os.Looper;

import com.dralador.supergpt.activities.MainActivity;

import app.util.PageStateListener;
import app.util.PageStateManager;
import app.util.TextTaskRunnable;

public final class ChatPlaybackListener implements PageStateListener {

    public final MainActivity activity;
    public final String text;

    public ChatPlaybackListener(MainActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void onStateChanged(PageStateManager.PageState state) {
        if (state == PageStateManager.PageState.Chat) {
            PageStateManager.getInstance();
            // Removed on the first Chat state so the text is handled only once, then processed
            // three seconds later on the main thread.
            PageStateManager.listeners.remove(this);
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new TextTaskRunnable(this, this.text, 2), 3000L);
        }
    }
}
