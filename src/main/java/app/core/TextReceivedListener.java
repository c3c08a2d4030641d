/*
 * With only one method, a null argument is the only way to signal failure.
 */
package app.core;

/* JSON text from a Firestore read; null when the read failed. */
public interface TextReceivedListener {
    void onTextReceived(String text);
}
