/*
 * Runs an action posted through a Handler, chosen by kind. Each branch casts target to its own
 * type, so the target passed in must match the kind.
 */
package app.chat;

import android.webkit.WebView;

import com.dralador.supergpt.activities.MainActivity;

import config.ConfigLoader;

/**
 * Kind 0 reloads the controller's WebView. Kind 1 runs the auto-translate script in MainActivity's
 * WebView.
 */
public final class DeferredActionRunnable implements Runnable {

    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                WebView view = ((ChatScreenController.JsBridge) target).controller.webView;
                view.reload();
                return;
            // The script is read from ConfigLoader on each run, and evaluateJavascript gets no
            // callback, so the script's return value is discarded.
            case 1:
                ((MainActivity) target).webView.evaluateJavascript(ConfigLoader.getInstance().script, null);
                // Any kind other than 0 or 1 falls through the switch and does nothing.
                return;
        }
    }


    public DeferredActionRunnable(Object target2, int kind) {
        this.kind = kind;
        this.target = target2;
    }
}
