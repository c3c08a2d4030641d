/*
 * Runnable that adds one piece of text to a ChatScreen and swaps its loading indicator for the
 * footer.
 */
package d0;

import android.view.View;

import app.chat.ChatScreen;

/**
 * Kind 1: text for the assistant panel is appended to its content; the
 * loading dots give way to the footer.
 */
public final class AppendTextRunnable implements Runnable {
    public final Object target;
    public final Object argument;

    public AppendTextRunnable(Object target, Object argument, int kind) {
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Both fields are plain Objects; the casts throw ClassCastException if target is not a
        // ChatScreen or argument is not a String.
        ChatScreen screen = (ChatScreen) target;
        screen.contentView.append((String) argument);
        screen.dotsImage.setVisibility(View.GONE);
        screen.footerView.setVisibility(View.VISIBLE);
    }
}
