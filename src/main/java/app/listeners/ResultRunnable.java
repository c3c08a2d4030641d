/*
 * Fills a share screen with a fetched article, parsing the JSON payload and swapping the loader
 * for the article and its summarize button. Kind 0 serves the basegpt ShareActivity and kind 1 the
 * supergpt one; their bodies match except for the click listener attached. It changes views, so it
 * must run on the UI thread, as ArtStyleCallback does by posting it with runOnUiThread. Any other
 * kind does nothing.
 */
package app.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.listeners2.ViewActionListener;

import com.dralador.basegpt.activities.ShareActivity;
import com.dralador.basegpt.model.Article;
import com.dralador.supergpt.R;
import com.google.gson.Gson;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class ResultRunnable implements Runnable {

    public final int kind;
    public final Object activity;
    public final Object payload;

    public @Override void run()
    {
        switch (kind) {
        case 0:
            ShareActivity shareActivity = (ShareActivity) activity;
            String jstring = (String) payload;

            try {
                // A parse error, or a null title or content, lands in the catch below and calls
                // onLoadFailed, leaving the loader and overlay showing.
                Article article = new Gson().fromJson(jstring, Article.class);

                ((TextView) shareActivity.findViewById(R.id.title)).setText(article.title + " (" + article.content.split("\\s+").length + " words)");
                ((TextView) shareActivity.findViewById(com.dralador.supergpt.R.id.content)).setText(article.content);
                // The word count splits content on runs of whitespace: "one  two three" gives 3,
                // but leading whitespace adds an empty first token, and empty content still shows
                // 1 word.
                shareActivity.findViewById(com.dralador.supergpt.R.id.lnrLoader).setVisibility(View.GONE);
                shareActivity.findViewById(com.dralador.supergpt.R.id.btn_summarize).setVisibility(View.VISIBLE);
                // ArticleClickListener kind 0 receives the parsed article for summarizing; kind 1
                // uses ViewActionListener instead.
                shareActivity.findViewById(com.dralador.supergpt.R.id.btn_summarize).setOnClickListener(new ArticleClickListener(shareActivity, article, 0));
                RelativeLayout rlt = shareActivity.findViewById(com.dralador.supergpt.R.id.rltMain);
                // Edits rltMain's existing layout params in place so it fills its parent in both
                // directions.
                ViewGroup.LayoutParams params = rlt.getLayoutParams();
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                // Hidden last, so the overlay only disappears once every earlier step has
                // succeeded.
                shareActivity.overlay.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
                shareActivity.onLoadFailed();
            }

            return;

        case 1:
            com.dralador.supergpt.activities.ShareActivity that = (com.dralador.supergpt.activities.ShareActivity) activity;
            jstring = (String) payload;

            try {
                Article article = new Gson().fromJson(jstring, Article.class);
                ((TextView) that.findViewById(R.id.title)).setText(article.title + " (" + article.content.split("\\s+").length + " words)");
                ((TextView) that.findViewById(com.dralador.supergpt.R.id.content)).setText(article.content);
                that.findViewById(com.dralador.supergpt.R.id.lnrLoader).setVisibility(View.GONE);
                that.findViewById(com.dralador.supergpt.R.id.btn_summarize).setVisibility(View.VISIBLE);
                // Same steps as kind 0, but the summarize button gets ViewActionListener kind 1.
                that.findViewById(com.dralador.supergpt.R.id.btn_summarize).setOnClickListener(new ViewActionListener(that, article, 1));
                RelativeLayout rlt = that.findViewById(com.dralador.supergpt.R.id.rltMain);
                ViewGroup.LayoutParams params = rlt.getLayoutParams();
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                that.overlay.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
                that.onLoadFailed();
            }
            return;
        }
    }

    public ResultRunnable(Object activity, Object payload, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.payload = payload;
    }
}
