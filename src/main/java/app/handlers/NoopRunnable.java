package app.handlers;

/**
 * Runnable that does nothing.
 */
public final class NoopRunnable implements Runnable {
    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final NoopRunnable INSTANCE = new NoopRunnable();

    @Override
    public final void run() {
        // no-op
    }
}
