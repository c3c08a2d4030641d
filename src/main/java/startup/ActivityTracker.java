package startup;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Remembers the hub screen (MainActivity or AssistantActivity) that was opened last.
 */
public final class ActivityTracker {
    public static ActivityTracker instance;
    public WeakReference<Activity> current;

    public static ActivityTracker getInstance() {
        if (instance == null) {
            instance = new ActivityTracker();
        }
        return instance;
    }

    public void track(Activity activity) {
        current = new WeakReference<>(activity);
    }
}
