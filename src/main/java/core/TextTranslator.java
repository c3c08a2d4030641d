/*
 * Wraps TranslationTask so a caller can use its own listener names; each execute makes a new task
 * and hands it the current callback.
 */
package core;

import app.credits.TranslationTask;

/**
 * Translates one text off the main thread through the translate endpoint; execute(text, source
 * language, target language). The work is app.credits.TranslationTask's; the callback runs on the
 * main thread.
 */
public final class TextTranslator {
    public Callback callback;

    public final void execute(String... params) {
        TranslationTask task = new TranslationTask();
        // The callback is read at execute time, so it must be set before the call; a later change
        // does not reach this task.
        task.listener = callback;
        task.execute(params);
    }

    /** TranslationTask's listener under the names this caller gives it: onStart, onTranslated, onError. */
    public interface Callback extends TranslationTask.SpeechResultListener {
        void onStart();

        @Override
        void onTranslated(String translated);

        void onError();

        @Override
        default void onStarted() {
            onStart();
        }

        @Override
        default void onFailure() {
            onError();
        }
    }
}
