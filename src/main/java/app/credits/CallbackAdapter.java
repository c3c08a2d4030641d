package app.credits;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.dralador.basegpt.activities.ShareActivity;
import com.dralador.basegpt.images.ImageGeneratorActivity;
import com.dralador.basegpt.model.Article;
import com.dralador.basegpt.model.CreditSettingsModel;
import com.dralador.basegpt.model.SearchResult;

import app.ui.callbacks.DispatchRunnable;

import billing.BillingManager;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import app.ads3.ta0;

import search.ResultTask;
import search.SearchScreen;

import x6.b3_2;

/**
 * One adapter object serves several callback interfaces. Each callback method reads target and
 * payload as its own pair of types, so an instance must be built with the pair that matches the
 * callback it is handed to. Only d() looks at kind.
 */
public final class CallbackAdapter implements StringCallback, ShareActivity.ArticleCallback, o2.k_2, y4.v_2.a_2, la.l_2, yc.a_2, yc.c_2 {
    public final int kind;
    public final Object target;
    public final Object payload;

    @Override
    public void c(com.android.billingclient.api.a_2 billingResult, List list) {
        BillingManager.ConnectionListener.SetupCallback _this = (BillingManager.ConnectionListener.SetupCallback) target;
        Activity targetActivity = (Activity) payload;
        {
            // The purchase flow starts only when the result code is 0; any other code, or an empty
            // list, returns without launching anything.
            if (billingResult.a_5 == 0) {
                Iterator iterator = list.iterator();
                // Only the first product is used for the billing flow
                if (iterator.hasNext()) {
                    o2.j_2 purchase = (o2.j_2) iterator.next();
                    o2.g_2.b_2.a_2 productParams = new o2.g_2.b_2.a_2();
                    productParams.b(purchase);

                    p8.e_2 products = p8.e_2.r(productParams.a());

                    o2.g_2.a_2 flowParams = new o2.g_2.a_2();
                    flowParams.b(products);
                    o2.g_2 flowParams2 = flowParams.a();

                    // Launch the billing flow
                    _this.this$1.this$0.billingClient.k0(targetActivity, flowParams2);
                }
            }
        }
    }

    public CallbackAdapter(Object target1, Object payload1, int kind) {
        this.kind = kind;
        target = target1;
        payload = payload1;
    }


    /**
     * The settings must be assigned before the credits fetch starts, because the handler passed to
     * it gets this CreditManager after the assignment. The string is parsed into
     * CreditSettingsModel as it arrives.
     */
    @Override
    public void onResult(String result) {
        CreditManager _this = (CreditManager) target;
        ImageGeneratorActivity targetActivity = (ImageGeneratorActivity) payload;
        {
            qb.h_2 mapper = new qb.h_2();
            _this.creditSettings = mapper.b(result, CreditSettingsModel.class);
            FirestoreManager.getInstance().fetchUserCredits(_this.userEmail, new MainTaskHandler(_this, targetActivity));
        }
    }

    /**
     * Shared text is turned into a search result only when the URL matches none of the listed
     * hosts and the text is over 200 characters. Otherwise the activity retries through
     * DispatchRunnable or gives up with a toast.
     */
    @Override
    public void handleSharedText(String str) {
        qb.r_2 iEx;
        ShareActivity _this = (ShareActivity) target;
        String url = (String) payload;
        {
            try {
                boolean condition = !url.contains("youtube") && !url.contains("youtu.be") && !url.contains("facebook") && !url.contains("twitter") && !url.contains("instagram") && !url.contains("play.google") && str.length() > 200;
                if (condition) {
                    qb.h_2 mapper = new qb.h_2();
                    Article article = mapper.b(str, Article.class);
                    String content = article.content;
                    int limit = ShareActivity.MAX_CONTENT_LENGTH;
                    // Content longer than MAX_CONTENT_LENGTH keeps only its first
                    // MAX_CONTENT_LENGTH characters; shorter content is kept whole.
                    if (content.length() > limit)
                        content = content.substring(0, limit);
                    article.content = content;

                    SearchResult searchResult = new SearchResult();
                    searchResult.content = article.content;
                    searchResult.title = article.title;
                    searchResult.url = url;
                    searchResult.lang = article.lang;

                    // The registry is created on first use, so the lookup below never sees a null
                    // instance.
                    if (ListenerRegistry.instance == null) {
                        ListenerRegistry.instance = new ListenerRegistry();
                    }
                    ListenerRegistry.Listener listener = ListenerRegistry.instance.listener;
                    // With no listener registered, the parsed result is dropped, but the activity
                    // still finishes.
                    if (listener != null) {
                        SearchScreen.ResultListener resultListener = (SearchScreen.ResultListener) listener;
                        Handler handler = new Handler(Looper.getMainLooper());
                        ResultCallback callback = resultListener.val$a;
                        // The task is posted to the main looper before finish() runs, so the
                        // result is delivered about 1.5 s later, after this activity has started
                        // closing.
                        handler.postDelayed(new ResultTask(resultListener, searchResult, callback, 0), 1500L);
                    }

                    _this.finish();
                } else {
                    // A retry is dispatched while retryCount is below the number of keywords. Once
                    // retryCount reaches that count, the screen closes with a toast.
                    if (_this.keywords.length > _this.retryCount) {
                        _this.runOnUiThread(new DispatchRunnable(_this, 0));
                    } else {
                        _this.finish();
                        Toast.makeText(_this, "No readable text found", Toast.LENGTH_LONG).show();
                    }
                }
            } catch (qb.r_2 iEx2) {
                iEx = iEx2;
                iEx.printStackTrace();
                _this.showError();
            }
        }
    }

    @Override
    public Object d(final Object input) {
        switch (kind) {
            case 3: {
                final y4.v_2 _this = (y4.v_2) target;
                final r4.q_2 transportContext = (r4.q_2) payload;
                SQLiteDatabase database = (SQLiteDatabase) input;
                Long contextId = _this.q(database, transportContext);
                return contextId == null ? Boolean.FALSE
                        : (Boolean) y4.v_2.F(_this.n()
                        .rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()}),
                        CursorCheck.ANY_ROW);
            }
            default: {
                ya.u0_2 _this = (ya.u0_2) target;
                cb.m_2 item = (cb.m_2) payload;
                ya.s0_2 current = (ya.s0_2) input;
                return current.L(item.b(), _this.c());
            }
        }
    }

    /**
     * Applies an acknowledged batch. A document whose stored version is older than its
     * acknowledged version gets every mutation of the batch that targets it replayed with the
     * matching result.
     */
    @Override
    public Object get() {
        ga.o_2 _this = (ga.o_2) target;
        ta0 mutationBatchResult = (ta0) payload;
        final List results = (List) mutationBatchResult.w;
        _this.c.g(((ia.g_2) mutationBatchResult.u), (ac.h_2) mutationBatchResult.x);

        int i = 0;
        Iterator iterator = ((ia.g_2) mutationBatchResult.u).b().iterator();
        while (iterator.hasNext()) {
            final ha.j_2 key = (ha.j_2) iterator.next();

            final ha.o_2 doc = _this.e.a(key);

            final ha.s_2 docVersions = (ha.s_2) ((u9.c_2) mutationBatchResult.y).h(key);

            // Every document key written by the batch must have an acknowledged version here.
            b3_2.d(docVersions != null, "docVersions should contain every doc in the write.");

            if (doc.d.compareTo(docVersions) < 0) {
                ia.g_2 batch = (ia.g_2) mutationBatchResult.u;

                // Mutations in the batch are expected to match the order of the corresponding

                // results in the mutation result.
                final List mutations = batch.d;

                // Mutations and results are paired by index, so a length mismatch would apply the
                // wrong result to a mutation.
                b3_2.d(results.size() == mutations.size(), "Mismatch between mutations length (%d) and results length (%d)", mutations.size(), results.size());
                for (int i1 = 0; i1 < mutations.size(); ++i1) {
                    ia.f mutation = (ia.f) mutations.get(i1);
                    if (mutation.a_5.equals(doc.b)) {
                        mutation.b(doc, (ia.h_2) results.get(i1));
                    }

                }
                if (doc.n()) {
                    _this.e.e(doc, (ha.s_2) mutationBatchResult.v);
                }
            }
        }

        _this.c.h(((ia.g_2) mutationBatchResult.u));
        _this.c.a();

        _this.d.c(((ia.g_2) mutationBatchResult.u).a_5);
        final ga.k_2 indexBackfiller = _this.f;

        final HashSet<ha.j_2> acknowledged = new HashSet<>();
        // Only mutations whose result has a non-empty b list add their key. The index links each
        // result to its mutation.
        for (i = 0; i < ((List) mutationBatchResult.w).size(); ++i) {
            if (!((ia.h_2) ((List) mutationBatchResult.w).get(i)).b.isEmpty()) {
                acknowledged.add(((ia.g_2) mutationBatchResult.u).d.get(i).a_5);
            }
        }

        indexBackfiller.i(acknowledged);
        return _this.f.c(((ia.g_2) mutationBatchResult.u).b());
    }

    /**
     * The action is logged only when inAppMessage.b.a_5 is false. Every registered listener is
     * still notified, each on the ya.k_2.f executor rather than on this thread.
     */
    @Override
    public void run() {
        ya.s_2 _this = (ya.s_2) target;
        cb.a_2 metricsPayload = (cb.a_2) payload;
        {

            ya.j0_2 displayCallbacksImpl = _this.f;
            cb.h_2 inAppMessage = _this.h;
            {
                if (!inAppMessage.b.a_5) {
                    displayCallbacksImpl.c.getId().g(new MainTaskHandler(displayCallbacksImpl, inAppMessage));
                    displayCallbacksImpl.d(inAppMessage, "fiam_action", true);
                }

                for (ya.k_2.a_2 listener : (Collection<ya.k_2.a_2>) displayCallbacksImpl.f.a_5.values()) {
                    ya.k_2.f.execute(new ea.d_2(listener, inAppMessage, metricsPayload, 1));
                }
            }
        }
    }
}
