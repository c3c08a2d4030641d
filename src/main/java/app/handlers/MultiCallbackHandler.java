package app.handlers;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.appcompat.widget.e1_2;

import app.chat.UiRunnable;
import app.chat.web.CallbackHolder;
import callbacks.BillingResultListener;
import callbacks.ListenerState;
import com.dralador.supergpt.activities.ShareActivity;
import com.dralador.supergpt.model.Article;
import com.dralador.supergpt.model.SearchResult;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay;
import app.credits.OpHandler;

import java.util.Collection;
import java.util.Objects;
import java.util.concurrent.ThreadPoolExecutor;

import ya.r0_2;
import ya.s0_2;
import ya.u0_2;

/**
 * Each interface method casts owner and payload to its own types, so an instance works only for
 * the method it was built for.
 */
public final class MultiCallbackHandler implements ShareActivity.ArticleListener, z4.b_2.a_2, db.a_2.a_3, FirebaseInAppMessagingDisplay, yc.a_2, yc.c_2, yc.d_2 {
    public final Object owner;
    public final Object payload;

    @Override
    public final void onArticleReady(final String s) {
        final ShareActivity shareActivity = (ShareActivity)this.owner;
        final String url = (String)this.payload;
        final int summarizeLength = ShareActivity.maxSummarizeLength;
        try {
            // Video and social sites give no readable article text
            final boolean b = !url.contains("youtube") && !url.contains("youtu.be") && !url.contains("facebook") && !url.contains("twitter") && !url.contains("instagram") && !url.contains("play.google") && s.length() > 200;
            // Matching is by substring anywhere in the URL. Readable text must also exceed 200
            // characters, or the next candidate is tried.
            if (b) {
                final Article article = new qb.h_2().b(s, Article.class);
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
                if (CallbackHolder.instance == null) {
                    CallbackHolder.instance = new CallbackHolder();
                }
                final CallbackHolder.Callback callback = CallbackHolder.instance.callback;
                // With no registered callback, the result is dropped but the activity still
                // finishes.
                if (callback != null) {
                    // Delivery happens 1.5 s later on the main thread, after finish has been
                    // called below.
                    new Handler(Looper.getMainLooper()).postDelayed((Runnable)new UiRunnable((Object)(SharedTextCallback)callback, (Object)searchResult, 3), 1500L);
                }
                shareActivity.finish();
            }
            else if (shareActivity.candidates.length > shareActivity.retryCount) {
                shareActivity.runOnUiThread((Runnable)new e1_2(shareActivity, 8));
            }
            else {
                shareActivity.finish();
                Toast.makeText(shareActivity, (CharSequence)"No readable text found", 1).show();
            }
        }
        catch (qb.r_2 ex) {
            ex.printStackTrace();
            shareActivity.showError();
        }
    }

    @Override
    public final Object d(final Object o) {
        final ya.g0_2 streamManager = (ya.g0_2)this.owner;
        final tc.h_2 source = (tc.h_2)this.payload;
        final zb.b_2 campaignRequest = (zb.b_2)o;
        tc.h_2 promise;
        // With collection off, source is not used and no fetch is made.
        if (!streamManager.n.a()) {
            h8.e_2.E("Automatic data collection is disabled, not attempting campaign fetch from service.");
            promise = tc.h_2.h(ya.g0_2.a());
        }
        else {
            promise = source.f(OpHandler.INSTANCE).i(new u3.j_2(streamManager, campaignRequest, 4)).l(tc.h_2.h(ya.g0_2.a())).e(ya.d0_2.x).e(new ya.b0(streamManager)).e(new ya.a0_2(streamManager.j)).e(new BillingResultListener(streamManager.k, 1)).d(ya.c0_2.w).j(fd.d_2.u);
        }
        return promise;
    }

    @Override
    public final void displayMessage(final cb.h_2 message, final oa.n_2 displayCallbacks) {
        final qa.a_2 display = (qa.a_2)this.owner;
        final Activity activity = (Activity)this.payload;
        // Only one message is shown at a time; a new one arriving while D is set is logged and
        // dropped.
        if (display.D == null) {
            Objects.requireNonNull(display.u);
            display.D = message;
            display.E = displayCallbacks;
            display.e(activity);
            return;
        }
        h8.e_2.w("Active FIAM exists. Skipping trigger");
    }

    @Override
    public final void f(final db.b_2 value) {
        final db.a_2.a_3 first = (db.a_2.a_3)this.owner;
        final db.a_2.a_3 second = (db.a_2.a_3)this.payload;
        final int code = ListenerState.code;
        // The same value goes to both listeners, first then second.
        first.f(value);
        second.f(value);
    }

    @Override
    public final void run() {
        final ya.s_2 task = (ya.s_2)this.owner;
        final oa.n_2.b_2 dismissType = (oa.n_2.b_2)this.payload;
        final ya.j0_2 manager = task.f;
        final cb.h_2 message = task.h;
        // Listeners are notified in every case; the id lookup runs only when message.b.a_5 is
        // false.
        if (!message.b.a_5) {
            manager.c.getId().g(new y4.u_2(manager, message, dismissType));
        }
        final Collection<ya.k_2.c_2> values = (Collection<ya.k_2.c_2>)manager.f.c.values();
        for (final ya.k_2.c_2 listener : values) {
            final ThreadPoolExecutor executor = ya.k_2.f;
            // Each listener runs on the shared executor, so run returns before they finish and
            // their order is not fixed.
            executor.execute(new androidx.emoji2.text.f(listener, message, dismissType, 5));
        }
    }

    public MultiCallbackHandler(final Object owner, final Object payload) {
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final Object e() {
        return ((x4.k_2)this.owner).c.Q((r4.q_2)this.payload);
    }

    @Override
    public final boolean test(final Object o) {
        final u0_2 limiter = (u0_2)this.owner;
        final cb.m_2 limit = (cb.m_2)this.payload;
        final r0_2 counter = (r0_2)o;
        final s0_2 defaultCounter = u0_2.d;
        // Passes when limiter.b allows it or the count is still below limit.a().
        return limiter.b(counter, limit) || counter.O() < limit.a();
    }
}
