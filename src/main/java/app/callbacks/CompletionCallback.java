/*
 * Signal-only callback with no arguments, called once when work completes.
 */
package app.callbacks;

/**
 * Told once when a piece of work has completed.
 */
public interface CompletionCallback {
    void onComplete();
}
