/*
 * A Runnable on a ChatWindowManager target with two kinds that share retryCount. Kind 1 reloads
 * the chat page in the popup parent web view, hides the custom view and posts a kind 2 task 2.5 s
 * later. Any other kind only increments retryCount. Because the count rises only after the delay,
 * several kind 1 runs within 2.5 s all see the same count, and each of them can show the notice
 * while it is still 0.
 */
package app.chat.web;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

/**
 * The chat page's capacity retry. Kind 1 (MainActivity.JsBridge
 * .onChatInCapacity, on the UI thread): the page said "at capacity", so it is loaded again, with a
 * notice on the first try; the try is counted 2.5 s later by kind 2
 * (onChatInCapacity gives up after 4).
 */
public final class CapacityRetryTask implements Runnable {
    public final Object target;
    public final Object argument;
    public final int kind;

    public CapacityRetryTask(Object target, Object argument, int kind) {
        this.target = target;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ChatWindowManager chatWindowManager = (ChatWindowManager) target;
        switch (kind) {
            case 1: {
                Activity activity = (Activity) argument;
                if (chatWindowManager.retryCount == 0) {
                    Toast.makeText(activity, "ChatGPT is busy. We are trying to connect you. Please wait...", Toast.LENGTH_LONG).show();
                }
                WebView webView = chatWindowManager.popupParentWebView;
                // With no web view nothing is reloaded and no increment is posted, so retryCount
                // stays where it was.
                if (webView != null) {
                    webView.loadUrl("https://chat.openai.com/chat");
                    View view = chatWindowManager.customView;
                    if (view != null) {
                        view.setVisibility(View.GONE);
                    }
                    // new Handler() uses the looper of the calling thread, which is the UI thread
                    // here. The null argument is fine because kind 2 never reads it.
                    new Handler().postDelayed(new CapacityRetryTask(chatWindowManager, null, 2), 2500L);
                }
                return;
            }
            default:
                chatWindowManager.retryCount++;
        }
    }
}
