/*
 * Runs one of two UI actions on the main activity, chosen by the task id fixed at construction.
 */
package app.listeners2;

import android.widget.TextView;

import com.dralador.supergpt.R;
import com.dralador.supergpt.activities.MainActivity;

import app.listeners.TaskRunnable;

public final class MainActivityTask implements Runnable {

    public final int taskId;

    public final MainActivity activity;

    public MainActivityTask(MainActivity mainActivity, int i) {
        this.taskId = i;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        // Id 0 sets the version label; any other id, not only 1, runs the speech-button animation.
        switch (this.taskId) {
            case 0:
                MainActivity mainActivity = this.activity;
                TextView textView = (TextView) mainActivity.findViewById(R.id.appVersion);
                // The version view may be absent from the current layout, in which case nothing is
                // shown.
                if (textView != null) {
                    textView.setText("v1.9");
                    return;
                }
                return;
            default:
                MainActivity mainActivity2 = this.activity;
                // Scales the speech button back to normal size over 300 ms, then runs TaskRunnable
                // with id 1 once the animation ends.
                mainActivity2.speechButton.animate().scaleX(1.0f).scaleY(1.0f).setDuration(300L).withEndAction(new TaskRunnable(mainActivity2, 1));

        }
    }
}
