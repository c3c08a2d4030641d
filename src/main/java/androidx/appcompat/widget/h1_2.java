/*
 * Runs ConfigLoader's shared scripts in the chat WebView, or clicks a button, depending on kind;
 * the target's class must match the kind. Every script is evaluated with a null result callback,
 * so whatever the scripts return is discarded here.
 */
package androidx.appcompat.widget;

import com.dralador.supergpt.activities.MainActivity;

import app.chat.ChatScreenController;
import app.listeners2.PartialSpeechHandler;
import config.ConfigLoader;

/**
 * Runnables of the chat page. Kind 1 (assistant controller, 1 s after a prompt with
 * auto-translate on) waits for the whole answer. Kind 2 (MainActivity, 1 s after the prompt was
 * put into the page) submits it and watches the answer: the whole answer comes to onResult, and
 * with auto read-aloud on it is also streamed to the reader. Kind 3 (MainActivity.JsBridge, chat
 * ready with "defaultCustomMain" on) opens the custom panel.
 */
public final class h1_2 implements Runnable {
    public final Object target;
    public final int kind;

    public h1_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Kind 1 only injects the wait script; unlike kind 2, it resets no reader state.
            case 1:
                ((ChatScreenController) target).webView.evaluateJavascript(ConfigLoader.getInstance().waitForResultScript, null);
                return;
            case 2: {
                MainActivity activity = (MainActivity) target;
                ConfigLoader config = ConfigLoader.getInstance();
                // The submit script is queued before the wait script.
                activity.webView.evaluateJavascript(config.submitScript, null);
                activity.webView.evaluateJavascript(config.waitForResultScript, null);
                // Both the preference file and the key are named auto_read_aloud; a missing value
                // counts as on, so read-aloud is on by default.
                if (activity.getSharedPreferences("auto_read_aloud", 0).getBoolean("auto_read_aloud", true)) {
                    // The reader is created once and then reused for later answers.
                    if (activity.autoReader == null) {
                        activity.autoReader = new PartialSpeechHandler(activity);
                    }
                    // Each answer starts from an empty buffer and speaking state.
                    activity.isFirstRun = false;
                    activity.partialResultPending = false;
                    activity.textBuffer = new StringBuilder();
                    // The partial-result watcher is injected only after the buffer and flags are
                    // reset, so the first streamed chunk lands in an empty buffer.
                    activity.webView.evaluateJavascript(config.waitForPartialResultScript, null);
                }
                return;
            }
            // Every kind other than 1 and 2 lands here, and the target must then be a
            // MainActivity.JsBridge.
            default:
                ((MainActivity.JsBridge) target).mainActivity.openCustomLayoutButton.performClick();
        }
    }
}
