/*
 * Runnable bound to one ChatScreenController that sends the shared ConfigLoader's submit script to
 * the controller's WebView.
 */
package core;

import app.chat.ChatScreenController;
import config.ConfigLoader;

/**
 * Posted one second after the prompt was put into the chat page: runs the page's submit script.
 * The controller uses kind 1 only.
 */
public final class DelayedEvaluateRunnable implements Runnable {
    public final ChatScreenController owner;

    public DelayedEvaluateRunnable(ChatScreenController owner, int kind) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // The script is read when this runs, not when it is posted; the null callback discards the
        // script's result.
        owner.webView.evaluateJavascript(ConfigLoader.getInstance().submitScript, null);
    }
}
