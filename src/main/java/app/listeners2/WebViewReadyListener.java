/*
 * Reveals the web view once the ad step ends, whether it succeeded or failed. Both paths hide the
 * cover, set adDisplayed and run the configured init script, and only success also stops the
 * PageEventBus timer.
 */
package app.listeners2;

import android.view.View;

import com.dralador.supergpt.activities.MainActivity;

import ads.AdCallback;
import app.chat.web.PageEventBus;
import config.ConfigLoader;

public final class WebViewReadyListener implements AdCallback {

    public final MainActivity activity;

    public WebViewReadyListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onSuccess() {
        PageEventBus.getInstance().stopTimer();
        this.activity.coverLayout.setVisibility(View.GONE);
        this.activity.webView.evaluateJavascript(ConfigLoader.getInstance().initScript, null);
        this.activity.adDisplayed = true;

    }

    @Override
    public final void onFailure() {
        // Unlike onSuccess, failure leaves the PageEventBus timer running.
        this.activity.coverLayout.setVisibility(View.GONE);
        this.activity.adDisplayed = true;
        this.activity.webView.evaluateJavascript(ConfigLoader.getInstance().initScript, null);
    }
}
