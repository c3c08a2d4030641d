/*
 * For action 0, makes a chat screen's generate-image button visible; any other action does
 * nothing.
 */
package app.chat;

import android.view.View;

public final class ShowImageButtonRunnable implements Runnable {
    public final Object target;
    public final int action;

    @Override
    public final void run() {
        // 0 expects a ChatScreen.
        switch (action) {
            case 0:
                ((ChatScreen) target).generateImageButton.setVisibility(View.VISIBLE);
                return;
        }
    }

    public ShowImageButtonRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }
}
