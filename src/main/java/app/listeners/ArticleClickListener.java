/*
 * A click handler whose behaviour is chosen by kind; only kind 0 is handled, and any other kind
 * does nothing. Kind 0 trims the payload Article, serialises it to JSON and opens
 * AssistantActivity with it under sharedTextToSummarize, then closes the share screen.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dralador.basegpt.activities.ShareActivity;
import com.dralador.basegpt.model.Article;
import com.dralador.supergpt.activities.AssistantActivity;
import com.google.gson.Gson;

/* The summarize button of the basegpt share screen (twin of app.listeners2.ViewActionListener kind 1). */
public final class ArticleClickListener implements View.OnClickListener {
    public final Object target;
    public final Object payload;
    public final int kind;

    public ArticleClickListener(Object target, Object payload, int kind) {
        this.target = target;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ShareActivity shareActivity = (ShareActivity) target;
                // The payload Article itself is modified, so its content stays truncated after the
                // click.
                Article article = (Article) payload;
                String content = article.content;
                // The article handed on keeps at most maxTextLengthSummarize characters.
                if (content.length() > ShareActivity.maxTextLengthSummarize) {
                    // Example: with a limit of 4000, a 6500-character text keeps characters 0 to
                    // 3999.
                    content = content.substring(0, ShareActivity.maxTextLengthSummarize);
                }
                article.content = content;
                // Empty text leaves the share screen open with a toast instead of starting the
                // assistant.
                if (content.length() > 0) {
                    Intent intent = new Intent(shareActivity, AssistantActivity.class);
                    intent.putExtra("sharedTextToSummarize", new Gson().toJson(article));
                    shareActivity.startActivity(intent);
                    shareActivity.finish();
                    return;
                }
                Toast.makeText(shareActivity, "Text is empty", Toast.LENGTH_LONG).show();
                return;
        }
    }
}
