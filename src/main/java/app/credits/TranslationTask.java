/*
 * An AsyncTask wrapper that runs app.chat.web.TranslateTask's background work on its own worker
 * thread. It turns the text that comes back into listener events on the main thread.
 */
package app.credits;

import android.os.AsyncTask;

import app.chat.web.TranslateTask;

/**
 * Translates one text off the main thread through the translate endpoint. Params must be text,
 * source language code and target language code, in that order. The listener hears onStarted
 * first, then onTranslated with the text, or onFailure when nothing came back.
 */
public final class TranslationTask extends AsyncTask<String, Void, String> {
    /**
     * Optional: when it is null, the task still translates but reports nothing.
     */
    public SpeechResultListener listener;

    @Override
    public final void onPreExecute() {
        if (listener != null) {
            listener.onStarted();
        }
    }

    @Override
    public final String doInBackground(String... params) {
        // The translate endpoint's request and answer are app.chat.web.TranslateTask's; it gives "" on failure,
        // and this task hands the text on itself.
        TranslateTask task = new TranslateTask();
        task.callback = text -> { };
        // Called directly, so the request runs synchronously on this task's worker thread, and its
        // return value becomes this task's result.
        return (String) task.doInBackground(params);
    }

    @Override
    public final void onPostExecute(String result) {
        if (listener == null) {
            return;
        }
        if (result.isEmpty()) {
            listener.onFailure();
        } else {
            listener.onTranslated(result);
        }
    }

    /**
     * Hears one translation. Implementers name the result onTranslated or onResult and the failure
     * onFailure or onStopped; each pair is one event.
     */
    public interface SpeechResultListener {
        default void onStarted() {
        }

        /**
         * An implementer that overrides only onResult still gets the text through this default;
         * one that overrides onTranslated bypasses onResult.
         */
        default void onTranslated(String text) {
            onResult(text);
        }

        default void onResult(String text) {
        }

        /**
         * Likewise, onFailure falls through to onStopped unless it is overridden.
         */
        default void onFailure() {
            onStopped();
        }

        default void onStopped() {
        }
    }
}
