/*
 * Runs two scripts from ConfigLoader inside a WebView at a fixed interval while the page's
 * activity is alive. The CountDownTimer lasts 240000 ms and ticks every 7000 ms, so one start
 * gives about 35 ticks over four minutes. onFinish does nothing, so the polling stops at that
 * point unless the timer is started again.
 */
package app.core;

import android.app.Activity;
import android.os.CountDownTimer;
import android.webkit.WebView;

import app.credits.ActivityViewFinder;
import config.ConfigLoader;

public final class JsKeepAliveTimer extends CountDownTimer {
    public final ActivityViewFinder page;
    public final WebView webView;

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onTick(long j) {
        ActivityViewFinder page = this.page;
        if (page != null && this.webView != null) {
            Activity activity = page.activity;
            // A finishing activity skips the scripts. A null activity fails the instanceof test
            // and so still lets them run.
            if (!(activity instanceof Activity) || !activity.isFinishing()) {
                this.webView.evaluateJavascript(ConfigLoader.getInstance().pollScript, null);
                this.webView.evaluateJavascript(ConfigLoader.getInstance().statusScript, null);
            }
        }
    }

    public JsKeepAliveTimer(ActivityViewFinder page, WebView webView) {
        super(240000, 7000);
        this.page = page;
        this.webView = webView;
    }
}
