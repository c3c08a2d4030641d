/*
 * Handles the script result listing search-result links for shared content: a too-short value
 * closes the share screen with a toast; otherwise the JSON array of links is stored on the
 * activity and the first link is scraped.
 */
package app.listeners2;

import android.webkit.ValueCallback;
import android.widget.Toast;

import com.dralador.supergpt.activities.SearchPageClient;
import com.dralador.supergpt.activities.ShareActivity;
import com.google.gson.Gson;

public final class ShareResultCallback implements ValueCallback {

    public final ShareActivity activity;
    public final ShareActivity.SearchCallback listener;

    public ShareResultCallback(ShareActivity activity, ShareActivity.SearchCallback listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        String value = (String) obj;
        // Values under 5 characters, such as "[]" (2) or "null" (4), count as no results.
        if (value.length() < 5) {
            Toast.makeText(this.activity, "No results found", Toast.LENGTH_SHORT).show();
            this.activity.finish();
        } else {
            // Store the found links and start scraping the first one
            SearchPageClient.SearchResultsHandler handler = (SearchPageClient.SearchResultsHandler) this.listener;
            // The listener must be a SearchPageClient.SearchResultsHandler; its val$a field leads
            // to the ShareActivity that stores the links.
            handler.val$a.activity.searchResults = new Gson().fromJson(value, String[].class);
            ShareActivity owner = handler.val$a.activity;
            String[] results = owner.searchResults;
            if (results.length > 0) {
                // Scrapes the link at currentResultIndex, then advances the index so a later retry
                // takes the next one; from index 0 the first link is read and the index becomes 1.
                owner.scrapeArticle(results[owner.currentResultIndex]);
                handler.val$a.activity.currentResultIndex++;
            }
        }
    }
}
