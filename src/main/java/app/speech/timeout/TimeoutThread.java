/*
 * Runs a one-shot timeout on its own thread, started from the constructor. It waits on a latch for
 * up to timeoutMillis. If the latch is not counted down in time, or the wait is interrupted, it
 * calls the listener's onTimeout and sets timedOut.
 */
package app.speech.timeout;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Timeout monitoring mechanism using Thread and WeakReference
 */
public final class TimeoutThread extends Thread {
    public final WeakReference<TimeoutListener> listenerRef;
    public final long timeoutMillis;
    public final CountDownLatch latch;
    public boolean timedOut;

    public TimeoutThread(TimeoutListener listener, long timeoutMillis) {
        // The listener is held weakly, so this thread does not keep it alive; if it has been
        // collected, nothing fires and timedOut stays false.
        this.listenerRef = new WeakReference<>(listener);
        this.timeoutMillis = timeoutMillis;
        this.latch = new CountDownLatch(1);
        this.timedOut = false;
        start();
    }

    @Override
    public void run() {
        try {
            if (!latch.await(timeoutMillis, TimeUnit.MILLISECONDS)) {
                TimeoutListener listener = listenerRef.get();
                if (listener != null) {
                    listener.onTimeout();
                    timedOut = true;
                }
            }
        } catch (InterruptedException e) {
            // An interrupted wait is treated as a timeout
            TimeoutListener listener = listenerRef.get();
            if (listener != null) {
                listener.onTimeout();
                timedOut = true;
            }
        }
    }
}
