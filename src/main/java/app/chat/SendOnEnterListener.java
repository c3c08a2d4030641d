/*
 * Treats the keyboard's search action in the chat input as a send. It hides the keyboard and then
 * clicks the send button.
 */
package app.chat;

import android.view.KeyEvent;
import android.widget.TextView;

import com.dralador.supergpt.R;

import common.ViewHost;

public final class SendOnEnterListener implements TextView.OnEditorActionListener {
    public final ChatView ui;
    public final ViewHost host;

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Action id 3 is the search action of the keyboard.
        if (i == 3) {
            this.ui.hideKeyboard();
            try {
                this.host.findView(R.id_2.btnSendText).performClick();
                // True is returned even when the click throws, so the action counts as handled
                // either way. Other action ids return false and keep the default handling.
                return true;
            } catch (Exception e10) {
                e10.printStackTrace();
                return true;
            }
        }
        return false;
    }

    public SendOnEnterListener(ChatView chatView, ViewHost viewHost) {
        this.ui = chatView;
        this.host = viewHost;
    }
}
