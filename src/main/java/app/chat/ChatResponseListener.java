/*
 * Receives two kinds of results for a chat screen. The two-string callback handles a generated
 * image: a null, empty or "error" result posts the error runnable to the main thread; otherwise it
 * increments a stored image counter, posts a task that loads the image into the preview panel, and
 * clears the pending-request state. The one-string callback stores a non-empty result and sends it
 * for translation into the preferred language.
 */
package app.chat;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import app.credits.AppUtils;
import app.credits.ResultCallback;
import app.credits.StringCallback;
import app.credits.TaskDispatcher;

import java.util.Locale;
import java.util.Objects;

public final class ChatResponseListener implements ResultCallback, StringCallback {
   public final ChatScreen owner;

    @Override
    public final void onResult(final String str, final String str2) {
        Objects.requireNonNull(owner);
        // The literal "error" is treated like a missing result, so no count is added and no image
        // is loaded.
        if (str == null || str.equals("") || str.equals("error")) {
            new Handler(Looper.getMainLooper()).post(new ReadAloudRunnable(owner, 1));
            return;
        }
        Activity activity = owner.activity;
        
        // Stored counter goes up by one per success, starting from 0 when unset. For example, a
        // stored 4 becomes 5.
        AppUtils.putInt(activity, "imageCount", AppUtils.getInt3(activity, "imageCount", 0) + 1);
        new Handler(Looper.getMainLooper()).post(new ChatSubmitTask(owner, str, str2));
        owner.imageRequestPending = false;
        ChatView.getInstance().hideCustomView();
    }

    @Override
    public final void onResult(String str) {
        // resultCallback is cleared first, even for an empty result, so the same callback is not
        // reused.
        owner.resultCallback = null;
        
        if (str != null && !str.isEmpty()) {
            
            owner.lastResult = str;
            
            // The source language is "auto". The target is the saved "translateLang" or, if none
            // is saved, the device language. The result goes to TaskDispatcher in mode 1.
            owner.translateText(str, "auto", AppUtils.getString3(owner.activity, "translateLang", Locale.getDefault().getLanguage()), new TaskDispatcher(owner, 1));
        }
    }

    public ChatResponseListener(ChatScreen chatScreen) {
        this.owner = chatScreen;
    }
}
