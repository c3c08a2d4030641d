package app.listeners;

import com.dralador.basegpt.activities.ShareActivity;
import com.dralador.supergpt.activities.MainActivity;

import app.chat.TranslateOrShrinkRunnable;

/**
 * kind picks one of several unrelated tasks, and target must have the type that case casts to.
 */
public final class TaskRunnable implements Runnable {

    public final int kind;
    public final Object target;

    @Override public void run() {
        switch (kind) {
        case 0:
            ShareActivity that = (ShareActivity) target;
            // Loads the next search keyword and then advances (as ui.callbacks.DispatchRunnable kind 0 does).
            that.summarizeUrl(that.keywords[that.retryCount]);
            that.retryCount++;
            return;

         case 1:
            MainActivity activity = (MainActivity) target;
            // Grows the speech button to 1.2x over 300 ms; TranslateOrShrinkRunnable kind 1 shrinks it
            // back when the animation ends.
            activity.speechButton.animate().scaleX(1.2f).scaleY(1.2f).setDuration(300).withEndAction(new TranslateOrShrinkRunnable(activity, 1));
            return;

        }
    }

    public TaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
