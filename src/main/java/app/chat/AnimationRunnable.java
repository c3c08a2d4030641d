/*
 * Runs one of two UI steps on the chat controller: code 0 hides the translate panel, and any other
 * code grows the speech icon to 1.2 times over 300 ms, then runs UiTask code 0.
 */
package app.chat;

import android.view.View;

public final class AnimationRunnable implements Runnable {
    public final ChatScreenController owner;
    public final int action;

    @Override
    public final void run() {
        switch (action) {
            case 0:
                owner.translatePanel.setVisibility(View.GONE);
                return;
            default:
                ChatScreenController screen = owner;
                screen.speechIcon.animate().scaleX(1.2f).scaleY(1.2f).setDuration(300L).withEndAction(new UiTask(screen, 0));
                return;
        }
    }

    public AnimationRunnable(ChatScreenController owner, int action) {
        this.action = action;
        this.owner = owner;
    }
}
