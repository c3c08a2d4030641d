package app.chat.web;

import android.app.Activity;
import android.os.CountDownTimer;
import android.webkit.WebView;

import config.ConfigLoader;

/**
 * Polls the page from the WebView every 7 s for at most 240 s.
 */
public final class WebViewTimer extends CountDownTimer {
    public final WebView webView;
    public final Activity activity;

    @Override
    public void onTick(long millisUntilFinished) {
        // The timer can outlive the activity, so ticks are skipped once the activity is destroyed.
        if (webView != null && activity != null && !activity.isDestroyed())  {
            // Both scripts are read from ConfigLoader on every tick, so replacing them takes
            // effect on the next tick.
            webView.evaluateJavascript(ConfigLoader.getInstance().pollScript, null);
            webView.evaluateJavascript(ConfigLoader.getInstance().getTextScript, null);
        }
    }

    public WebViewTimer(WebView webView, Activity activity) {
        // 240000 ms total with a 7000 ms interval gives about 34 ticks before onFinish.
        super(240000, 7000);
        this.webView = webView;
        this.activity = activity;
    }

    @Override
    public void onFinish() { }
}
