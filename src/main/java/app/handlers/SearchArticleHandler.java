/*
 * Handles one fetched article on the share screen. It decides whether the text is usable, trims
 * it, packs it into a SearchResult and delivers it through CallbackHolder's registered callback
 * before closing the screen. An unreadable page leads either to the next candidate, while the
 * retry count is below the number of candidates, or to closing with a toast. A parse error falls
 * back to the screen's showError.
 */
package app.handlers;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.appcompat.widget.e1_2;

import app.chat.UiRunnable;
import app.chat.web.CallbackHolder;
import com.dralador.supergpt.activities.ShareActivity;
import com.dralador.basegpt.model.Article;
import com.dralador.basegpt.model.SearchResult;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.Collection;
import java.util.Objects;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Each interface method casts owner and payload to its own types, so an instance works only for
 * the method it was built for.
 */
public final class SearchArticleHandler implements ShareActivity.ArticleListener {
    /**
     * The ShareActivity that onArticleReady casts it to.
     */
    public final Object owner;
    /**
     * The requested page URL as a String; the site filter tests it, and it is copied into the
     * SearchResult.
     */
    public final Object payload;

    @Override
    public final void onArticleReady(final String s) {
        final ShareActivity shareActivity = (ShareActivity)this.owner;
        final String url = (String)this.payload;
        try {
            // Video and social sites give no readable article text
            final boolean readable = !url.contains("youtube") && !url.contains("youtu.be") && !url.contains("facebook") && !url.contains("twitter") && !url.contains("instagram") && !url.contains("play.google") && s.length() > 200;
            // Matching is by substring anywhere in the URL. Readable text must also exceed 200
            // characters, or the next candidate is tried.
            if (readable) {
                // A body that is not valid JSON for Article throws JsonSyntaxException, which is
                // caught below and shown as an error.
                final Article article = new Gson().fromJson(s, Article.class);
                final String content = article.content;
                final int maxSearchLength = ShareActivity.maxSearchLength;
                String content2;
                // Content is cut to maxSearchLength characters. For example, with a limit of 3000,
                // a 5000-character article keeps characters 0 to 2999.
                if (content.length() > maxSearchLength) {
                    content2 = article.content.substring(0, maxSearchLength);
                }
                else {
                    content2 = article.content;
                }
                article.content = content2;
                final SearchResult searchResult = new SearchResult();
                searchResult.content = article.content;
                searchResult.title = article.title;
                searchResult.url = url;
                searchResult.lang = article.lang;
                // Created on demand, so reading its callback below cannot hit a null holder.
                if (CallbackHolder.instance == null) {
                    CallbackHolder.instance = new CallbackHolder();
                }
                final CallbackHolder.Callback callback = CallbackHolder.instance.callback;
                // With no registered callback, the result is dropped but the activity still
                // finishes.
                if (callback != null) {
                    // Delivery happens 1.5 s later on the main thread, after finish has been
                    // called below.
                    new Handler(Looper.getMainLooper()).postDelayed(new UiRunnable((SharedTextCallback)callback, searchResult, 3), 1500L);
                }
                shareActivity.finish();
            }
            else if (shareActivity.candidates.length > shareActivity.retryCount) {
                // Example: with 3 candidates and retryCount 2, 3 > 2, so this branch runs on the
                // UI thread; once retryCount reaches 3, the else branch closes the screen.
                shareActivity.runOnUiThread(new e1_2(shareActivity, 8));
            }
            else {
                shareActivity.finish();
                Toast.makeText(shareActivity, "No readable text found", Toast.LENGTH_LONG).show();
            }
        }
        catch (JsonSyntaxException ex) {
            ex.printStackTrace();
            // Only JsonSyntaxException is caught, and this path neither retries nor finishes here.
            shareActivity.showError();
        }
    }

    /**
     * Owner and payload are stored untyped and cast only when onArticleReady runs, so a wrong type
     * shows up then as a ClassCastException.
     */
    public SearchArticleHandler(final Object owner, final Object payload) {
        this.owner = owner;
        this.payload = payload;
    }

}
