/*
 * Links the share screen's article listener to its UI. onArticleReady reaches the ShareActivity
 * through the web client held as target and posts a ResultRunnable carrying the article JSON to
 * the UI thread.
 */
package results;

import com.dralador.supergpt.activities.ShareActivity;
import com.dralador.supergpt.activities.ShareWebClient;

import app.listeners.ResultRunnable;

/**
 * Receives the article that readability.js found on a page shared to the app (kind 3: target is
 * the supergpt share screen's ShareWebClient) and shows it on the share screen
 * (app.listeners.ResultRunnable kind 1) on the main thread.
 */
public final class ArticleResultHandler implements ShareActivity.ArticleListener {
    public final Object target;

    public ArticleResultHandler(Object target, int kind) {
        this.target = target;
    }

    @Override
    public final void onArticleReady(String articleJson) {
        // target must be a ShareWebClient; any other object fails this cast.
        ShareActivity activity = ((ShareWebClient) target).shareActivity;
        activity.runOnUiThread(new ResultRunnable(activity, articleJson, 1));
    }
}
