/*
 * Handles finished page loads for a shared link. Only the first finish injects the readability
 * script and installs an ArticleResultHandler built with argument 3 as the article listener.
 */
package com.dralador.supergpt.activities;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import results.ArticleResultHandler;

public final class ShareWebClient extends WebViewClient {

    public final ShareActivity shareActivity;

    public ShareWebClient(ShareActivity shareActivity) {
        this.shareActivity = shareActivity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Any later finish, for example after a redirect, leaves the script and listener as they
        // are.
        if (!shareActivity.pageLoaded) {
            shareActivity.pageLoaded = true;
            shareActivity.injectReadability();
            shareActivity.articleListener = new ArticleResultHandler(this, 3);
        }
        super.onPageFinished(view, url);
    }
}
