package com.dralador.supergpt.activities;

import android.os.Handler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.chat.ActionRunnable;

public final class SearchWebClient extends WebViewClient {

    public final ShareActivity shareActivity;

    public SearchWebClient(ShareActivity shareActivity) {
        this.shareActivity = shareActivity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        new Handler().postDelayed(new ActionRunnable(this, url, 2), 1000);
    }
}
