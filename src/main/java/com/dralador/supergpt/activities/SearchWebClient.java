/*
 * Reacts to each finished page load in the search WebView. Every finish posts an ActionRunnable
 * built with the URL and argument 2, run one second later. A page that is flagged by pageLoaded
 * and is not a Google URL also gets a DispatchRunnable with argument 4 on the same delay.
 */
package com.dralador.supergpt.activities;

import android.os.Handler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.chat.ActionRunnable;
import app.ui.callbacks.DispatchRunnable;

public final class SearchWebClient extends WebViewClient {

    public final ShareActivity shareActivity;

    public SearchWebClient(ShareActivity shareActivity) {
        this.shareActivity = shareActivity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        new Handler().postDelayed(new ActionRunnable(this, url, 2), 1000);
        // A found page that loadSharedUrl opened gets the readability script once it has loaded.
        if (shareActivity.pageLoaded && !url.contains("https://www.google")) {
            // The flag is cleared before posting, so later finish events for the same page, such
            // as redirects, post nothing more.
            shareActivity.pageLoaded = false;
            new Handler().postDelayed(new DispatchRunnable(shareActivity, 4), 1000);
        }
    }
}
