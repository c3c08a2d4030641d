/*
 * Carries one search's outcome to the UI thread. run first unregisters its listener from
 * ListenerRegistry if that listener is still the registered one. It then passes the result's
 * content to the callback with a null error id.
 */
package search;

import com.dralador.basegpt.model.SearchResult;

import app.credits.ListenerRegistry;
import app.credits.ResultCallback;

/**
 * Delivers a search result on the main thread. Kind 0 hands the found page text to the search's
 * callback (no error id) and unregisters the listener, so one search gives one result.
 */
public final class ResultTask implements Runnable {
    public final SearchScreen.ResultListener listener;
    public final SearchResult result;
    public final ResultCallback callback;

    public ResultTask(SearchScreen.ResultListener listener, SearchResult result, ResultCallback callback, int kind) {
        this.listener = listener;
        this.result = result;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // The identity check leaves a newer search's listener registered when an older result
        // arrives late.
        if (ListenerRegistry.instance != null && ListenerRegistry.instance.listener == listener) {
            ListenerRegistry.instance.listener = null;
        }
        if (callback != null) {
            callback.onResult(result.content, null);
        }
    }
}
