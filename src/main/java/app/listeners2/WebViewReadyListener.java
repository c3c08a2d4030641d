package app.listeners2;

import android.view.View;

import com.dralador.supergpt.activities.MainActivity;

import app.ads.AdListener;
import app.config.RemoteStrings;
import app.util.PageStateManager;

public final class WebViewReadyListener implements AdListener {

    public final MainActivity activity;

    public WebViewReadyListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * Both ad outcomes hide the cover, mark the ad as handled and run the init script; only
     * dismissal also updates the page state.
     */
    @Override
    public final void onAdDismissed() {
        PageStateManager.getInstance().update();
        this.activity.coverLayout.setVisibility(View.GONE);
        this.activity.webView.evaluateJavascript(RemoteStrings.getInstance().initScript, null);
        this.activity.adDisplayed = true;

    }

    @Override
    public final void onAdFailed() {
        this.activity.coverLayout.setVisibility(View.GONE);
        this.activity.adDisplayed = true;
        this.activity.webView.evaluateJavascript(RemoteStrings.getInstance().initScript, null);
    }
}
