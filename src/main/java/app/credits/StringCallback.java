/*
 * A single-method callback that delivers one string result, which may be null.
 */
package app.credits;

public interface StringCallback {
    void onResult(String result);
}
