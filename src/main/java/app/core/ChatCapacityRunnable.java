/*
 * Holds the retry step for a WebViewManager when the chat page reports it is at capacity. It shows
 * a notice only on the first try, reloads the chat page in the manager's web view and hides the
 * cover view, then counts the try 2.5 s later.
 */
package app.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

/* The chat page said it is at capacity: reload it and count the try. */
public final class ChatCapacityRunnable implements Runnable {
    public final WebViewManager manager;
    public final Activity activity;

    public ChatCapacityRunnable(WebViewManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public final void run() {
        WebViewManager manager = this.manager;
        // The busy message is shown only on the first try.
        if (manager.retryCount == 0) {
            Toast.makeText(activity, "ChatGPT is busy. We are trying to connect you. Please wait...", Toast.LENGTH_LONG).show();
        }
        WebView webView = manager.webView;
        // A null web view skips both the reload and the count.
        if (webView != null) {
            webView.loadUrl("https://chat.openai.com/chat");
            View cover = manager.hiddenView;
            if (cover != null) {
                cover.setVisibility(View.GONE);
            }
            // The increment is posted to the main looper explicitly, so it does not depend on
            // which thread called run(). Several runs within 2.5 s all still read a count of 0
            // until the first increment lands.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public final void run() {
                    manager.retryCount++;
                }
            }, 2500L);
        }
    }
}
