/*
 * Delivers a result text together with an error id string.
 */
package app.credits;

public interface ResultCallback {
    void onResult(String text, String errorId);
}
