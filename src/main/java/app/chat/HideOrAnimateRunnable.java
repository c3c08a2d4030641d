/*
 * Posted work for a chat screen. Mode 0 hides the translation panel. Any other mode animates the
 * speech button back to normal scale.
 */
package app.chat;

import android.view.View;

public final class HideOrAnimateRunnable implements Runnable {
   public final ChatScreen owner;
    public final int mode;

    @Override
    public final void run() {
        int i = mode;
        ChatScreen chatScreen = owner;
        switch (i) {
            case 0:
            
                chatScreen.translateLayout.setVisibility(View.GONE);
                return;
            default:
            
                // Scaling to 1.0 over 300 ms undoes any enlarged state of the button. Unlike the
                // timer runnable, this version has no end action.
                chatScreen.speechButton.animate().scaleX(1.0f).scaleY(1.0f).setDuration(300L);
        }
    }

    public HideOrAnimateRunnable(ChatScreen chatScreen, int i) {
       
        mode = i;
        owner = chatScreen;
    }
}
