/*
 * A callback that reports whether an operation succeeded, together with a token string.
 */
package billing;

public interface ResultCallback {
    void onResult(boolean success, String token);
}
