/*
 * Handles clicks by mode. Mode 0 forwards the click to the expand button. Any other mode enters
 * text edit mode: it sets pendingFlag, shows the editor in place of the read-only speech text,
 * copies that text in, focuses it, and shows the send button instead of the speech button.
 */
package app.chat;

import android.view.View;

public final class EditModeClickListener implements View.OnClickListener {

    public final ChatScreen owner;
    public final int mode;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // Reuses the expand button's own listener, so both buttons toggle the same
                // collapsed state.
                owner.expandButton.performClick();
                return;
            default:
                ChatScreen chatScreen = owner;
                chatScreen.pendingFlag = true;
                
                chatScreen.speechEditText.setVisibility(0);
                
                chatScreen.speechText.setVisibility(8);
                
                // The editor starts with the current speech text, so the user edits the last
                // recognition rather than typing from nothing.
                chatScreen.speechEditText.setText(chatScreen.speechText.getText().toString());
                
                chatScreen.speechEditText.requestFocus();
                
                chatScreen.sendButton.setVisibility(0);
                chatScreen.speechButton.setVisibility(8);
                
        }
    }

    public EditModeClickListener(ChatScreen chatScreen, int i) {
    
        mode = i;
        owner = chatScreen;
    }
}
