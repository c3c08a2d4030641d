/*
 * Turns the readability JSON of a shared page into a summarize request for the assistant. It
 * parses an Article, trims its content to the summarize limit, writes the trimmed content back,
 * and starts the assistant with the re-serialized JSON. The share screen then finishes. Empty text
 * keeps it open with a toast, and malformed JSON shows its error.
 */
package billing;

import android.content.Intent;
import android.widget.Toast;

import com.dralador.basegpt.activities.FirstLoadClient;
import com.dralador.basegpt.activities.ShareActivity;
import com.dralador.basegpt.model.Article;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Article callback of the shared-page summary (kind 2, set by FirstLoadClient once readability
 * ran): the page text, cut to ShareActivity.maxTextLengthSummarize, is handed to the assistant as
 * "sharedTextToSummarize", like the other share screens do.
 */
public final class SummarizeArticleCallback implements ShareActivity.ArticleCallback {
    public final Object target;

    public SummarizeArticleCallback(Object target, int kind) {
        this.target = target;
    }

    @Override
    public final void onArticle(String json) {
        ShareActivity activity = ((FirstLoadClient) target).activity;
        try {
            Article article = new Gson().fromJson(json, Article.class);
            String content = article.content;
            // Example: with a limit of 4000, a 5000-character text keeps characters 0 to 3999;
            // shorter text is left whole.
            if (content.length() > ShareActivity.maxTextLengthSummarize) {
                content = content.substring(0, ShareActivity.maxTextLengthSummarize);
            }
            article.content = content;
            if (content.length() > 0) {
                try {
                    // The assistant hub is looked up under the running package.
                    Class<?> assistantClass = Class.forName(activity.getPackageName() + ".activities.AssistantActivity");
                    Intent intent = new Intent(activity, assistantClass);
                    intent.putExtra("sharedTextToSummarize", new Gson().toJson(article));
                    activity.startActivity(intent);
                } catch (ClassNotFoundException e) {
                    // A missing class is only printed; the screen still finishes below, so nothing
                    // new opens.
                    e.printStackTrace();
                }
                activity.finish();
            } else {
                Toast.makeText(activity, "Text is empty", Toast.LENGTH_LONG).show();
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            // showError is reached only for malformed JSON.
            activity.showError();
        }
    }
}
