/*
 * A shared Runnable that does nothing when run.
 */
package app.listeners2;

public final class NoOpRunnable implements Runnable {

    public static final NoOpRunnable INSTANCE = new NoOpRunnable();

    @Override
    public final void run() {
    }
}
