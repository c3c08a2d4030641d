/*
 * Two unrelated UI actions share this Runnable, picked by action. The target's type must match the
 * action or the cast throws, and any other action does nothing.
 */
package app.chat;

import com.dralador.supergpt.activities.MainActivity;

/**
 * Kind 0 clicks the controller's translate button once the answer has arrived (auto-translate);
 * kind 1 shrinks MainActivity's speech button back at the end of its pulse.
 */
public final class TranslateOrShrinkRunnable implements Runnable {
    public final Object target;
    public final int action;

    @Override
    public final void run() {
        switch (action) {
            case 0:
                ((ClearPendingCallback)target).owner.translateButton.performClick();
                return;
            case 1:
                ((MainActivity)target).speechButton.animate().scaleX(1f).scaleY(1f).setDuration(300);
                return;
        }
    }

    public TranslateOrShrinkRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }
}
