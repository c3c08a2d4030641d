/*
 * Parses the shared article JSON and sends prefix plus content to the chat page of the activity
 * held by the SharedArticleListener target. The prefix is the configured one, or its alternative
 * when the article's language does not match the configured language. Any failure inside the try
 * is printed and nothing is sent.
 */
package app.util;

import android.widget.Toast;

import com.dralador.basegpt.model.Article;
import com.dralador.supergpt.activities.MainActivity;
import com.google.gson.Gson;

import app.listeners2.SharedArticleListener;
import config.ConfigLoader;

/**
 * Kind 2: the chat page is ready, so the article shared to the app (Article JSON) is sent to the
 * chat after the summarize prefix; an article in another language than the configured one gets
 * the alternative prefix, which then stays in effect.
 */
public final class SharedArticleSender implements Runnable {
    public final Object target;
    public final String text;

    public SharedArticleSender(Object target, String text, int kind) {
        this.target = target;
        this.text = text;
    }

    @Override
    public final void run() {
        MainActivity activity = ((SharedArticleListener) target).activity;
        try {
            Article article = new Gson().fromJson(text, Article.class);
            Toast.makeText(activity, "Injecting", Toast.LENGTH_SHORT).show();
            ConfigLoader config = ConfigLoader.getInstance();
            String prefix = config.injectPrefix;
            // contains is a substring test: an article lang of "en-US" matches a configured "en",
            // so that article keeps the main prefix.
            if (!article.lang.contains(config.articleLang)) {
                prefix = config.injectPrefixAlt;
            }
            activity.sendToChat(prefix + article.content);
        } catch (Exception e) {
            // Malformed JSON ends here before the toast. A null lang throws after it, so the toast
            // shows but nothing is sent.
            e.printStackTrace();
        }
    }
}
