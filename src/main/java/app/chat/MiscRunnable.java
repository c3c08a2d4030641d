package app.chat;

import com.dralador.supergpt.activities.MainActivity;

public final class MiscRunnable implements Runnable {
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

    public MiscRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }
}
