/*
 * Unlike the send button, it leaves the controller's edit state and texts untouched here and only
 * calls hideSpeechPanel.
 */
package core;

import android.view.View;

import app.chat.ChatScreenController;

/**
 * Closes the speech panel. The controller uses kind 1 only.
 */
public final class SpeechCloseListener implements View.OnClickListener {
    public final ChatScreenController owner;

    public SpeechCloseListener(ChatScreenController owner, int kind) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.hideSpeechPanel();
    }
}
