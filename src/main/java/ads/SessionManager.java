/*
 * Lazily created, unsynchronized singleton with no state or behaviour of its own; getInstance
 * keeps a single instance only when called from one thread.
 */
package ads;

/**
 * The ad session singleton of the chat screen. Its work (starting the ad SDK, loading the banner)
 * was inlined into MainActivity, which only fetches the instance.
 */
public final class SessionManager {
    public static SessionManager instance;

    public static SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }
}
