package app.core;

/**
 * Has one abstract method, so a lambda or method reference can implement it.
 */
public interface ResultCallback {
    void onResult(String str, String str2);
}
