/*
 * Callback for a streamed answer: appendChunk is called per piece and markCompleted once at the
 * end.
 */
package app.util;

/**
 * Receives an answer while the chat page streams it: chunks, then the end.
 */
public interface StreamListener {
    void appendChunk(String chunk);

    void markCompleted();
}
