/*
 * Receives the string result of a search lookup for ShareActivity. It parses the result with Gson
 * as a JSON array of candidate strings, then loads the candidate at the current retryCount and
 * advances the count. A result that is too short closes the screen with a toast.
 */
package app.handlers;

import android.webkit.ValueCallback;
import android.widget.Toast;

import com.dralador.supergpt.activities.SearchClientWrapper;
import com.dralador.supergpt.activities.ShareActivity;
import com.google.gson.Gson;

public final class ShareResultCallback implements ValueCallback {
    public final ShareActivity activity;
    public final ShareActivity.SearchMarker callback;

    @Override
    public final void onReceiveValue(final Object o) {
        final ShareActivity activity = this.activity;
        final ShareActivity.SearchMarker callback = this.callback;
        final String s = (String)o;
        // Strings under five characters, such as "[]" or "null", count as no results.
        if (s.length() < 5) {
            Toast.makeText(activity, "No results found", Toast.LENGTH_SHORT).show();
            activity.finish();
        }
        else {
            // The callback must be a SearchClientWrapper or this cast throws. Its client's
            // shareActivity is the screen that gets updated.
            final SearchClientWrapper searchClientWrapper = (SearchClientWrapper)callback;
            searchClientWrapper.client.shareActivity.candidates = new Gson().fromJson(s, String[].class);
            final ShareActivity activity2 = searchClientWrapper.client.shareActivity;
            final String[] candidates = activity2.candidates;
            if (candidates.length > 0) {
                // For example, with retryCount 0 the first candidate loads and retryCount becomes
                // 1, pointing at the next candidate.
                activity2.loadSharedUrl(candidates[activity2.retryCount]);
                searchClientWrapper.client.shareActivity.retryCount++;
            }
        }
    }

    public ShareResultCallback(final ShareActivity activity, final ShareActivity.SearchMarker callback) {
        this.activity = activity;
        this.callback = callback;
    }
}
