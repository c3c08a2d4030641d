/*
 * Decides what to do with text scraped from one search-result URL. Article JSON from an ordinary
 * page is trimmed, wrapped in a SearchResult and handed to the chat listener registered on
 * ShareBridge, after which the share screen closes. Otherwise the next stored search result is
 * tried, and when none remain the screen closes with a toast. Malformed JSON is passed to
 * onScrapeFailed.
 */
package app.listeners2;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.dralador.supergpt.activities.ShareActivity;
import com.dralador.supergpt.model.Article;
import com.dralador.supergpt.model.SearchResult;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import app.listeners.ActionRunnable;
import app.util.ShareBridge;
import app.util.SharedResultRunnable;

public final class ShareTextCallback implements ShareActivity.TextCallback {

    public final ShareActivity activity;
    public final String url;

    public ShareTextCallback(ShareActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void onTextReceived(String text) {
        ShareActivity activity = this.activity;
        String url = this.url;
        try {
            // URLs containing any of these host words, and text of 200 characters or fewer, fall
            // through to the retry branch.
            if (!url.contains("youtube") && !url.contains("youtu.be") && !url.contains("facebook") && !url.contains("twitter")
                    && !url.contains("instagram") && !url.contains("play.google") && text.length() > 200) {
                Article article = new Gson().fromJson(text, Article.class);
                String content = article.content;
                int maxLength = ShareActivity.maxContentLength;
                // With a limit of 1000, a 1500-character body keeps its first 1000 characters;
                // shorter content stays as is.
                article.content = content.length() > maxLength ? content.substring(0, maxLength) : content;
                SearchResult result = new SearchResult();
                result.content = article.content;
                result.title = article.title;
                result.url = url;
                result.lang = article.lang;
                // Creates the bridge on first use so the listener lookup below never reads through
                // a null instance.
                if (ShareBridge.instance == null) {
                    ShareBridge.instance = new ShareBridge();
                }
                ShareBridge.Listener listener = ShareBridge.instance.listener;
                if (listener != null) {
                    // The registered listener must be an ActivityChatListener; the result reaches
                    // it 1.5 s later on the main thread through SharedResultRunnable.
                    ActivityChatListener chatListener = (ActivityChatListener) listener;
                    new Handler(Looper.getMainLooper()).postDelayed(new SharedResultRunnable(chatListener, result, 1), 1500L);
                }
                // The screen closes at once while delivery is still pending; with no listener
                // registered, the result is not delivered.
                activity.finish();
            } else if (activity.searchResults.length > activity.currentResultIndex) {
                // Try the next search result
                activity.runOnUiThread(new ActionRunnable(activity, 2));
            } else {
                activity.finish();
                Toast.makeText(activity, "No readable text found", Toast.LENGTH_LONG).show();
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            activity.onScrapeFailed();
        }
    }
}
