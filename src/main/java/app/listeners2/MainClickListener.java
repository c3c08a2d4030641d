/*
 * Handles two main-screen buttons, chosen by kind. Kind 0 reloads the chat. If the WebView exists
 * and its URL contains chatUrl, it reloads the current URL; for non-pro users it first starts a
 * banner ad load and shows the cover layout. Otherwise it recreates the activity. Any other kind
 * ends speech-text editing: it undoes MainViewClickListener's edit mode and passes non-empty
 * edited text to the preview.
 */
package app.listeners2;

import android.view.View;
import android.webkit.WebView;

import ads.AdConsentManager;
import app.chat.web.AppUtils;

import com.dralador.supergpt.activities.MainActivity;

public final class MainClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainClickListener(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    public final int kind;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                MainActivity mainActivity = this.activity;
                WebView webView = mainActivity.webView;
                // With no WebView, or with a URL outside chatUrl, control goes to recreate()
                // below.
                if (webView != null && webView.getUrl().contains(mainActivity.chatUrl)) {
                    if (!AppUtils.isPro(mainActivity)) {
                        // The cover shown next is hidden by DelayedActionRunnable kind 1 when
                        // BannerAdCallback reports a failed load.
                        AdConsentManager.getInstance().loadAd(mainActivity, new BannerAdCallback(mainActivity));
                        mainActivity.coverLayout.setVisibility(View.VISIBLE);
                    }
                    WebView currentWebView = mainActivity.webView;
                    currentWebView.loadUrl(currentWebView.getUrl());
                    return;
                }
                mainActivity.recreate();
                return;
            default:
                MainActivity host = this.activity;
                host.isEditing = false;
                host.speechEditText.setVisibility(View.GONE);
                host.speechTextView.setVisibility(View.VISIBLE);
                String obj = host.speechEditText.getText().toString();
                // Empty edited text leaves the old speechTextView text in place and skips the
                // preview and hideSpeechLayout, even though the edit field was already hidden
                // above.
                if (obj != null && obj.length() > 0) {
                    host.speechTextView.setText(obj);
                    host.showSpeechPreview(obj, 0);
                    host.hideSpeechLayout();
                    return;
                }
                return;
        }
    }
}
