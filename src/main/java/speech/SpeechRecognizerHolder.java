/*
 * Plain shared holder; RecognitionCallback clears listener after the first final result, so each
 * new session must set it again.
 */
package speech;

import android.content.Intent;
import android.speech.SpeechRecognizer;

/**
 * Holds the assistant's speech recognizer, its intent and the listener of the current session.
 */
public final class SpeechRecognizerHolder {
    public static SpeechRecognizerHolder instance;

    public SpeechRecognizer recognizer;
    public Intent recognizerIntent;
    public SpeechListener listener;
}
