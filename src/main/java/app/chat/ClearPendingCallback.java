/*
 * Clears the owner's pending text callback when a result arrives, then posts
 * TranslateOrShrinkRunnable kind 0 onto the main thread's looper.
 */
package app.chat;

import android.os.Handler;
import android.os.Looper;

import app.core.TextResultListener;

public final class ClearPendingCallback implements TextResultListener {

    public final ChatScreenController owner;

    @Override
    public final void onResult(String str) {
        this.owner.pendingTextCallback = null;
        new Handler(Looper.getMainLooper()).post(new TranslateOrShrinkRunnable(this, 0));
    }

    public ClearPendingCallback(ChatScreenController owner2) {
        this.owner = owner2;
    }
}
