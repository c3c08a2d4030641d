/*
 * Reports a failure as a message string and its exception.
 */
package app.credits;

public interface ErrorCallback {
    void onError(String str, Exception exc);
}
