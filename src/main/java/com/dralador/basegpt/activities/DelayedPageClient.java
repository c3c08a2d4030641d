package com.dralador.basegpt.activities;

import android.os.Handler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.chat.UiRunnable;

/**
 * Waits one second after each page finishes, then runs UiRunnable with the finished URL.
 */
public final class DelayedPageClient extends WebViewClient {

    public static final int DEFAULT_VALUE = 0;
    public final ShareActivity activity;

    public DelayedPageClient(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        // The delay is counted from every onPageFinished call, including repeated ones.
        new Handler().postDelayed(new UiRunnable(this, url, 1), 1000);
    }
}
