package com.dralador.basegpt.activities;

import android.os.Handler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Waits one second after each page finishes, then hands the finished URL to the activity.
 */
public final class DelayedPageClient extends WebViewClient {

    public final ShareActivity activity;

    public DelayedPageClient(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        // The delay is counted from every onPageFinished call, including repeated ones.
        new Handler().postDelayed(() -> activity.onSearchPageFinished(url), 1000);
    }
}
