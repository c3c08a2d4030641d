/*
 * Plain holder with no logic; RecognitionListener reads callback at each event, so setting a new
 * callback redirects the results that follow.
 */
package speech;

import android.content.Intent;
import android.speech.SpeechRecognizer;

/**
 * Holds MainActivity's speech recognizer, its intent and the callback that gets the results.
 */
public final class SpeechHelper {
    public static SpeechHelper instance;

    public SpeechRecognizer recognizer;
    public Intent intent;
    public SpeechCallback callback;
}
