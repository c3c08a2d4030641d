/*
 * Adapts translation task events to one string callback, so the listener gets one prompt string
 * per translation whether it succeeds or fails; the start event does nothing.
 */
package app.imagegen;

import app.credits.StringCallback;
import app.credits.TranslationTask;

public final class TranslationCallback implements TranslationTask.SpeechResultListener {
    public final StringCallback listener;
    public final String prompt;

    public TranslationCallback(final StringCallback listener, final String prompt) {
        this.listener = listener;
        this.prompt = prompt;
    }

    // falls back to the untranslated prompt
    @Override
    public final void onFailure() {
        listener.onResult(prompt);
    }

    @Override
    public final void onStarted() {}

    @Override
    public final void onTranslated(final String result) {
        listener.onResult(result);
    }
}
