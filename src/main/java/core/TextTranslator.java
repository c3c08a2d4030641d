package core;

import android.os.AsyncTask;

import app.chat.web.TranslateTask;

/**
 * Translates one text off the main thread through the translate endpoint; execute(text, source
 * language, target language). The callback runs on the main thread.
 */
public final class TextTranslator extends AsyncTask<String, Void, String> {
    public Callback callback;

    @Override
    public final void onPreExecute() {
        if (callback != null) {
            callback.onStart();
        }
    }

    @Override
    public final String doInBackground(String... params) {
        // The translate endpoint's request and answer are app.chat.web.TranslateTask's; it gives "" on failure,
        // and this task hands the text on itself.
        TranslateTask task = new TranslateTask();
        task.callback = text -> { };
        return (String) task.doInBackground(params);
    }

    @Override
    public final void onPostExecute(String result) {
        if (callback == null) {
            return;
        }
        if (result.isEmpty()) {
            callback.onError();
        } else {
            callback.onTranslated(result);
        }
    }

    public interface Callback {
        void onStart();

        void onTranslated(String translated);

        void onError();
    }
}
