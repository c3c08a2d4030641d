package app.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.listeners2.ViewActionListener;

import com.dralador.basegpt.activities.ShareActivity;
import com.dralador.basegpt.model.Article;
import com.inmobi.ads.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import mc.s0_2;

/**
 * kind 0 and 1 fill the share screen for two ShareActivity classes, each with its own Article
 * type. Any other kind logs response headers.
 */
public final class ResultRunnable implements Runnable {

    public final int kind;
    public final Object activity;
    public final Object payload;

    public @Override void run()
    {
        switch (kind) {
        case 0:
            ShareActivity alpha = (ShareActivity) activity;
            String jstring = (String) payload;

            try {
                // The word count splits on whitespace runs, so "a  b c" counts 3. Leading
                // whitespace adds an empty first token. Any exception, from parsing or a missing
                // view, goes to onLoadFailed.
                Article article = new tb.h_2().b(jstring, Article.class);

                ((TextView) alpha.findViewById(R.id.title)).setText(article.title + " (" + article.content.split("\\s+").length + " words)");
                ((TextView) alpha.findViewById(com.dralador.supergpt.R.id.content)).setText(article.content);
                // The loader is hidden and the summarize button is shown only after the article
                // text is set.
                alpha.findViewById(com.dralador.supergpt.R.id.lnrLoader).setVisibility(View.GONE);
                alpha.findViewById(com.dralador.supergpt.R.id.btn_summarize).setVisibility(View.VISIBLE);
                alpha.findViewById(com.dralador.supergpt.R.id.btn_summarize).setOnClickListener(new ArticleClickListener(alpha, article, 0));
                RelativeLayout rlt = alpha.findViewById(com.dralador.supergpt.R.id.rltMain);
                ViewGroup.LayoutParams params = rlt.getLayoutParams();
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                // The overlay is hidden last, once the content is in place.
                alpha.overlay.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
                alpha.onLoadFailed();
            }

            return;

        case 1:
            com.dralador.supergpt.activities.ShareActivity that = (com.dralador.supergpt.activities.ShareActivity) activity;
            jstring = (String) payload;

            try {
                com.dralador.supergpt.model.Article article = new tb.h_2().b(jstring, com.dralador.supergpt.model.Article.class);
                ((TextView) that.findViewById(R.id.title)).setText(article.title + " (" + article.content.split("\\s+").length + " words)");
                ((TextView) that.findViewById(com.dralador.supergpt.R.id.content)).setText(article.content);
                that.findViewById(com.dralador.supergpt.R.id.lnrLoader).setVisibility(View.GONE);
                that.findViewById(com.dralador.supergpt.R.id.btn_summarize).setVisibility(View.VISIBLE);
                // Same steps as kind 0, but the click goes through ViewActionListener with kind 1.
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

        default:
            na.a_2.c_2 tVar = (na.a_2.c_2) activity;
            s0_2 headers = (s0_2) payload;

                // Fails early if the stream callback is missing.
                Objects.requireNonNull(tVar);
                Map<String, String> h = new HashMap<>();
                Set<String> names;
                // When e() is true there are no names, so nothing is logged.
                if (headers.e()) {
                    names = Collections.emptySet();
                } else {
                    // Each name's bytes become one char apiece with a zero high byte. Duplicate
                    // names collapse into one set entry.
                    HashSet<String> keys = new HashSet<>(headers.b);
                    for (int k = 0; k < headers.b; k++)
                        keys.add(new String(headers.g(k), 0));
                    names = Collections.unmodifiableSet(keys);
                }

                // Only whitelisted headers are logged.
                for (String name : names)
                    if (na.f_2.d.contains(name.toLowerCase(Locale.ENGLISH)))
                        h.put(name, (String) headers.d(new s0_2.c_2<>(name, s0_2.d)));

                // Logs only when at least one whitelisted header is present. The identity hash,
                // printed in hex, tells stream instances apart.
                if (!h.isEmpty())
                    b1.a_2.h(1, tVar.this$0.getClass().getSimpleName(), "(%x) Stream received headers: %s", System.identityHashCode(tVar.this$0), h);
        }
    }

    public ResultRunnable(Object activity, Object payload, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.payload = payload;
    }
}
