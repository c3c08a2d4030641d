/*
 * When a page finishes loading for the first time, starts summarizing it. The shared isSummarizing
 * flag stops later page loads from injecting readability or replacing the article callback again.
 */
package com.dralador.basegpt.activities;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import billing.SummarizeArticleCallback;

public final class FirstLoadClient extends WebViewClient {

    public final ShareActivity activity;

    public FirstLoadClient(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        // Nothing in this class clears the flag, so this setup runs once for each activity state.
        if (!activity.isSummarizing) {
            activity.isSummarizing = true;
            activity.injectReadability();
            activity.articleCallback = new SummarizeArticleCallback(this, 2);
        }

        super.onPageFinished(view, url);
    }
}
