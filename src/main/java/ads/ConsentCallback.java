/*
 * Runnable wrapper that runs the wrapped step at once, on the calling thread, with no checks of
 * its own.
 */
package ads;

/**
 * Runs the given step once the ad SDK is ready (MainActivity's app-open ad). There is no consent
 * form in this app, so the step runs at once.
 */
public final class ConsentCallback implements Runnable {
    public final Runnable next;

    public ConsentCallback(Runnable next) {
        this.next = next;
    }

    @Override
    public final void run() {
        next.run();
    }
}
