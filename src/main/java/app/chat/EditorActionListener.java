/*
 * Turns the keyboard's search action (IME action 3) into a send: the keyboard is hidden and the
 * send button's click is run, so typed text takes the same path as a tap on send.
 */
package app.chat;

import android.view.KeyEvent;
import android.widget.TextView;

import app.credits.ActivityViewFinder;
import com.dralador.supergpt.R;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final ChatScreen screen;
    public final ActivityViewFinder host;

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId == 3) {
            screen.hideKeyboard();
            try {
                host.findView(R.id.btnSendText).performClick();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returning true consumes the search action; any other action returns false and is
            // handled as usual.
            return true;
        }
        return false;
    }

    public EditorActionListener(ChatScreen screen, ActivityViewFinder host) {
        this.screen = screen;
        this.host = host;
    }
}
