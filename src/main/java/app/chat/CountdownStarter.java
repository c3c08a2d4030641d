/*
 * For kind 0, restarts the shared JsKeepAliveTimer held by PageEvents, building it from the
 * controller's host holder and web view; other kinds do nothing.
 */
package app.chat;

import android.os.CountDownTimer;
import android.webkit.WebView;

import app.credits.ActivityViewFinder;
import app.core.JsKeepAliveTimer;
import app.core.PageEvents;

public final class CountdownStarter implements Runnable {

    public final int kind;
    public final Object target;

    public CountdownStarter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // kind decides how target is cast: 0 expects a ChatScreenController.
        switch (kind) {
            case 0:
                ChatScreenController controller = (ChatScreenController) target;
                PageEvents event = PageEvents.getInstance();
                ActivityViewFinder binder = controller.hostHolder;
                WebView webView = controller.webView;
                // Restart the timer: cancel a running one before starting a new one.
                CountDownTimer timer = event.timer;
                if (timer != null) {
                    timer.cancel();
                    event.timer = null;
                }
                // PageEvents keeps a single timer. Without the cancel above, the replaced timer
                // would keep counting down alongside the new one.
                event.timer = new JsKeepAliveTimer(binder, webView);
                event.timer.start();
                break;
        }

    }
}
