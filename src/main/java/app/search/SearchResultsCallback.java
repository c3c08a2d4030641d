/*
 * Receives a JavaScript evaluation result from a WebView and, when it holds links, stores them and
 * starts summarising from the first one.
 */
package app.search;

import android.webkit.ValueCallback;
import android.widget.Toast;

import com.dralador.basegpt.activities.ShareActivity;
import com.google.gson.Gson;

import app.ui.callbacks.DispatchRunnable;

/**
 * Gets what the Google-results script returns on the (basegpt) share screen's search page: a JSON
 * array of the result links. They become the screen's keywords and the first is summarized
 * (DispatchRunnable kind 0; the article callback runs it again for the next link while a page
 * gives no readable text). The supergpt twin is app.handlers.ShareResultCallback.
 */
public final class SearchResultsCallback implements ValueCallback<String> {
    public final ShareActivity activity;

    public SearchResultsCallback(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceiveValue(String value) {
        // Results under 5 characters, such as "[]" or "null", count as nothing found.
        if (value == null || value.length() < 5) {
            Toast.makeText(activity, "No results found", Toast.LENGTH_SHORT).show();
            activity.finish();
            return;
        }
        // If the array is empty, nothing is stored or started and the screen stays open.
        String[] links = new Gson().fromJson(value, String[].class);
        if (links.length > 0) {
            activity.keywords = links;
            // Reset so that the candidate walk starts again at the first link of this new set.
            activity.retryCount = 0;
            // Run synchronously on the calling thread, which for a WebView value callback is the
            // main thread.
            new DispatchRunnable(activity, 0).run();
        }
    }
}
