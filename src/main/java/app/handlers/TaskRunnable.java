/*
 * Runs one of four deferred tasks chosen by mode, casting owner and payload to the types that mode
 * expects. Mode 0 appends a prompt and response pair to the stored history. Mode 1 builds an
 * Article from a payload string and sends its content as a query with a language-dependent prefix.
 * Mode 2 logs selected stream headers, and any other mode passes the payload to the owner's b. If
 * owner or payload has the wrong type, a ClassCastException is thrown when the task runs.
 */
package app.handlers;

import android.widget.Toast;

import app.chat.web.AppUtils;
import config.ConfigDecryptor;
import com.dralador.supergpt.activities.MainActivity;
import com.dralador.supergpt.model.Article;
import com.dralador.supergpt.model.History;
import ic.s0_2;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class TaskRunnable implements Runnable {
    public final Object owner;
    public final Object payload;
    public final int mode;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                final MainActivity mainActivity = (MainActivity)this.owner;
                final String response = (String)this.payload;
                final MainActivity instance = MainActivity.instance;
                // The prompt is read from lastSpeechText when the task runs, not when it was
                // posted.
                final History history = new History();
                history.prompt = mainActivity.lastSpeechText;
                history.response = response;
                history.date = new Date().toString();
                // The list returned by AppUtils.getHistory must be an ArrayList, because the next
                // line casts it in order to add the entry.
                final List<History> history2 = AppUtils.getHistory(mainActivity);
                ((ArrayList<History>)history2).add(history);
                // The whole list, new entry included, is passed to qb.h_2's g, and the result
                // replaces the stored "history" string.
                AppUtils.setString(mainActivity, "history", new qb.h_2().g(history2));
                break;
            }
            case 1: {
                final ArticleInjector articleInjector = (ArticleInjector)this.owner;
                final String s = (String)this.payload;
                try {
                    final Article article = new qb.h_2().b(s, Article.class);
                    // 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(articleInjector.activity.getApplicationContext(), (CharSequence)"Injecting", 0).show();
                    // The English prefix serves this query only; the shared config keeps its prefix.
                    String prefix = ConfigDecryptor.getInstance().prefix;
                    // The English prefix is chosen when the article's lang does not contain the
                    // configured language code.
                    if (!article.lang.contains(ConfigDecryptor.getInstance().languageCode)) {
                        prefix = ConfigDecryptor.getInstance().englishPrefix;
                    }
                    articleInjector.activity.sendQuery(new StringBuilder().append(prefix).append(article.content).toString());
                }
                catch (Exception ex) {
                    // Any failure while building or sending the article is logged, and the task
                    // ends without sending anything.
                    ex.printStackTrace();
                    return;
                }
                break;
            }
            case 2: {
                final ka.a_2.c_2 stream = (ka.a_2.c_2)this.owner;
                final s0_2 headers = (s0_2)this.payload;
                final HashMap<String, String> hashMap = new HashMap<String, String>();
                Set<String> headerNames;
                // When e() is true, no names are collected. Otherwise one name is built from g(i)
                // for each index below b.
                if (headers.e()) {
                    headerNames = Collections.emptySet();
                }
                else {
                    final HashSet<String> set = new HashSet<String>(headers.b);
                    for (int i = 0; i < headers.b; ++i) {
                        // String(byte[], int) with a high byte of 0 maps each byte to one char
                        // without using a charset.
                        set.add(new String(headers.g(i), 0));
                    }
                    headerNames = Collections.unmodifiableSet(set);
                }
                for (final String next : headerNames) {
                    // Names are lowercased with Locale.ENGLISH so that matching does not shift
                    // under locales such as Turkish. Only names found in ka.f.d are kept.
                    if (ka.f.d.contains(next.toLowerCase(Locale.ENGLISH))) {
                        final s0_2.d_2 marshaller = s0_2.d;
                        final BitSet bitSet = s0_2.f.d;
                        hashMap.put(next, (String)headers.d(new s0_2.c_2<String>(next, marshaller)));
                    }
                }
                // Nothing is logged when no header matched.
                if (!hashMap.isEmpty()) {
                    me.o_2.E(1, stream.this$0.getClass().getSimpleName(), "(%x) Stream received headers: %s", System.identityHashCode(stream.this$0), hashMap);
                }
                break;
            }
            default: {
                ((ka.o_2)this.owner).b((ic.n0_2)this.payload);
            }
        }
    }

    public TaskRunnable(final Object owner, final Object payload, final int mode) {
        this.mode = mode;
        this.owner = owner;
        this.payload = payload;
    }
}
