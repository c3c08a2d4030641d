/*
 * Handles two unrelated clicks, chosen by kind, and casts target and payload to match. Kind 0
 * removes a pro banner from its parent, which must exist, and stores 10 under "proBannerCount".
 * Any other kind sends a shared Article to AssistantActivity for summarizing. The content is cut
 * to ShareActivity.maxSummarizeLength and serialized with Gson into the "sharedTextToSummarize"
 * extra, and then the share screen finishes.
 */
package app.listeners2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.chat.web.AppUtils;

import com.dralador.supergpt.activities.AssistantActivity;
import com.dralador.supergpt.activities.ShareActivity;
import com.dralador.basegpt.model.Article;
import com.google.gson.Gson;

import java.util.Objects;

public final class ViewActionListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ViewActionListener(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                View bannerView = (View) target;
                Activity activity = (Activity) payload;
                ((ViewGroup) bannerView.getParent()).removeView(bannerView);
                AppUtils.putInt(activity, "proBannerCount", 10);
                return;
            default:
                ShareActivity shareActivity = (ShareActivity) target;
                Article article = (Article) payload;
                Objects.requireNonNull(shareActivity);
                String content = article.content;
                int maxLength = ShareActivity.maxSummarizeLength;
                // substring keeps the first maxLength characters, so the article that is passed on
                // never exceeds ShareActivity.maxSummarizeLength.
                if (content.length() > maxLength) {
                    content = content.substring(0, maxLength);
                }
                // The shortened text is written back into the Article, so the payload object
                // changes as well as the JSON that is sent.
                article.content = content;
                // Example: when content is "", nothing is started; the "Text is empty" toast
                // appears and the share screen stays open.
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
