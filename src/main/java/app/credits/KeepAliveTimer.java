/*
 * Runs the configured keep-alive and ping scripts in a WebView at a fixed interval for a fixed
 * time.
 */
package app.credits;

import android.app.Activity;
import android.os.CountDownTimer;
import android.webkit.WebView;

import config.ConfigLoader;

public final class KeepAliveTimer extends CountDownTimer {
    public final ActivityViewFinder owner;
    public final WebView webView;

    public KeepAliveTimer(ActivityViewFinder owner, WebView webView) {
        // Runs for 240000 ms with a tick every 7000 ms, so about 34 ticks over four minutes;
        // onFinish is empty, so the scripts simply stop after that.
        super(240000L, 7000L);
        this.owner = owner;
        this.webView = webView;
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
        ActivityViewFinder chatScreen = this.owner;
        if (chatScreen != null && this.webView != null) {
            Activity activity = chatScreen.activity;
            // A null activity does not stop the scripts; only one that is finishing does.
            if ((activity instanceof Activity) && activity.isFinishing()) {
                return;
            }
            this.webView.evaluateJavascript(ConfigLoader.getInstance().keepAliveScript, null);
            this.webView.evaluateJavascript(ConfigLoader.getInstance().pingScript, null);
        }
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
    }
}
