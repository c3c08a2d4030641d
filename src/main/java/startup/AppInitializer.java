/*
 * Lazily created singleton holding a Context; init stores the application context of whatever
 * context it is given.
 */
package startup;

import android.content.Context;

/**
 * Keeps the application context from the first screen on, for app-wide helpers.
 */
public final class AppInitializer {
    public static AppInitializer instance;
    public Context context;

    public static AppInitializer getInstance() {
        if (instance == null) {
            instance = new AppInitializer();
        }
        return instance;
    }

    public void init(Context context) {
        // Later calls are ignored, so the first caller's application context stays.
        if (this.context == null) {
            this.context = context.getApplicationContext();
        }
    }
}
