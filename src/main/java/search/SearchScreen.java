/*
 * Singleton that starts a search in ShareActivity. search creates the shared ListenerRegistry if
 * needed, launches the activity with the question under the "textToSearch" extra and registers a
 * ResultListener that wraps the caller's callback.
 */
package search;

import android.app.Activity;
import android.content.Intent;

import com.dralador.basegpt.activities.ShareActivity;

import app.credits.ListenerRegistry;
import app.credits.ResultCallback;

/**
 * Starts a Google search in the (basegpt) ShareActivity and registers the listener that gets its
 * result: the share screen's article callback (app.credits.CallbackAdapter) posts a ResultTask with
 * the SearchResult to it.
 */
public final class SearchScreen {
    public static SearchScreen instance;

    public static SearchScreen getInstance() {
        if (instance == null) {
            instance = new SearchScreen();
        }
        return instance;
    }

    /**
     * The registered listener replaces any earlier one; callback gets the found text.
     */
    public final void search(Activity activity, String query, ResultCallback callback) {
        if (ListenerRegistry.instance == null) {
            ListenerRegistry.instance = new ListenerRegistry();
        }
        Intent intent = new Intent(activity, ShareActivity.class);
        intent.putExtra("textToSearch", query);
        activity.startActivity(intent);
        // Registering overwrites the previous search's listener, so only the newest search is
        // waiting; ResultTask clears it once the result is delivered.
        ListenerRegistry.instance.listener = new ResultListener(callback);
    }

    /**
     * The listener of one search: the callback that gets its result.
     */
    public static final class ResultListener implements ListenerRegistry.RegistryListener {
        /**
         * The callback is kept so that the code handling the result can reach the caller of this
         * search.
         */
        public final ResultCallback callback;

        public ResultListener(ResultCallback callback) {
            this.callback = callback;
        }
    }
}
