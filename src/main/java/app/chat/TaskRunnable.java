/*
 * Runs one main-thread step by code: 0 ends a chat turn by hiding the dots and showing the footer,
 * 1 passes the controller to handleAdIntent, 2 hides a custom panel's layout, and other codes do
 * nothing.
 */
package app.chat;

import android.view.View;

import app.ui.actions.CustomPanel;

public final class TaskRunnable implements Runnable {
    public final Object target;
    public final int action;

    @Override
    public final void run() {
        switch (action) {
            case 0:
                ChatScreen chat = (ChatScreen) target;
                chat.dotsImage.setVisibility(View.GONE);
                chat.footerView.setVisibility(View.VISIBLE);
                return;
            case 1:
                ChatScreenController.handleAdIntent((ChatScreenController) target);
                return;
            case 2:
                ((CustomPanel) target).layoutView.setVisibility(View.GONE);
                return;
        }
    }

    public TaskRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }
}
