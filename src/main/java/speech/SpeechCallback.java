/*
 * Contract between MainActivity and its recognizer listener; RecognitionListener calls onResult
 * with both flags true and onError with the recognizer's code.
 */
package speech;

/**
 * What MainActivity hears from its speech recognizer.
 */
public interface SpeechCallback {
    void onCommand(String command);

    /**
     * full is true for the recognizer's final result; isStopped once listening has ended.
     */
    void onResult(String result, boolean full, boolean isStopped);

    void onMessage(String message);

    /**
     * error is one of the SpeechRecognizer.ERROR_* codes.
     */
    void onError(int error);
}
