/*
 * Forwards scraped text from the article scraper to its share activity by posting ResultRunnable
 * with id 1 onto the UI thread, whatever thread delivers it.
 */
package app.listeners2;

import com.dralador.supergpt.activities.ArticleScraper;
import com.dralador.supergpt.activities.ShareActivity;

import app.listeners.ResultRunnable;

public final class ShareTextDispatcher implements ShareActivity.TextCallback {

    public final ArticleScraper holder;

    public ShareTextDispatcher(ArticleScraper holder) {
        this.holder = holder;
    }

    @Override
    public final void onTextReceived(String text) {
        ShareActivity activity = this.holder.activity;
        activity.runOnUiThread(new ResultRunnable(activity, text, 1));
    }
}
