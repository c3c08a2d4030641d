/*
 * Both methods return nothing, so a listener cannot stop or alter the stream.
 */
package app.core;

/* Streamed answer: each chunk, then the end of the answer. */
public interface ResponseListener {
    void appendText(String text);

    void notifyCompleted();
}
