/*
 * A lazily created singleton that forwards each sent prompt to FirestoreLogger.log with its
 * arguments unchanged.
 */
package app.core;

import android.content.Context;

/* Logs a sent prompt: the same record as FirestoreLogger.log. */
public final class ChatLogger {
    public static ChatLogger instance;

    public static ChatLogger getInstance() {
        // The first call creates the instance, and every later call returns that same object.
        if (instance == null) {
            instance = new ChatLogger();
        }
        return instance;
    }

    public final void logMessage(Context context, String text, String translatedText, String language) {
        FirestoreLogger.getInstance().log(context, text, translatedText, language);
    }
}
