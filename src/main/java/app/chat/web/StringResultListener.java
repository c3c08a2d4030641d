/*
 * Callback interface whose one method receives a single String result.
 */
package app.chat.web;

public interface StringResultListener {
    void onResult(String text);
}
