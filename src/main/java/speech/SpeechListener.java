/*
 * Implemented by the assistant; RecognitionCallback wraps recognizer error codes into the
 * Exception.
 */
package speech;

/**
 * Receives the text of the assistant's speech recognition.
 */
public interface SpeechListener {
    void onCompleted(String text);

    void onPartial(String text);

    void onError(Exception e);
}
