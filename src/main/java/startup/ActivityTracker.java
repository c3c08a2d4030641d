/*
 * Lazily created singleton whose track method has an empty body, so calling it has no effect and
 * no state builds up.
 */
package startup;

import android.app.Activity;

/**
 * Told of each hub screen (MainActivity or AssistantActivity) as it opens; nothing in the app asks
 * for it back, so it keeps nothing.
 */
public final class ActivityTracker {
    public static ActivityTracker instance;

    public static ActivityTracker getInstance() {
        if (instance == null) {
            instance = new ActivityTracker();
        }
        return instance;
    }

    public void track(Activity activity) {
    }
}
