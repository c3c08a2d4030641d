/*
 * Single-method callback that receives a string and an Exception when some work finishes.
 */
package app.core;

public interface ErrorListener {
    void onFinished(String str, Exception exc);
}
