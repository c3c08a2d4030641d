package app.credits;

import android.app.Activity;
import android.util.SparseArray;

import app.billing.BillingManager;
import app.callbacks.CallbackAdapter;
import app.listeners.CreditsResetListener;

import com.dralador.basegpt.images.ImageGeneratorActivity;
import com.dralador.basegpt.model.UserCreditsModel;

import ga.b1;
import ga.e1_2;
import ga.k1_2;
import ga.n1_2;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

@SuppressWarnings({ "rawtypes", "unchecked" })
public final class MainTaskHandler
implements StringCallback, o2.k_2, la.l_2, i7.a_2, i7.f, yc.c_2, yc.a_2
{
    public final Object source, destination;

    @Override
    public final void onResult(String s)
    {
        final CreditManager manager;
        final ImageGeneratorActivity activity;
        final UserCreditsModel model;

        manager = (CreditManager)source;
        activity = (ImageGeneratorActivity)destination;
        model = new qb.h_2().b(s, UserCreditsModel.class);
        manager.userCredits = model;

        if (model == null)
        {
            // No credits stored yet: create the defaults and save them
            manager.createDefaultCredits();
            FirestoreManager.getInstance().saveUserCredits(manager.userCredits, new CallbackAdapter(manager, 1));
        }
        else
        {
            if (model.subscriptionPlan.equals("free") && AppUtils.isSubscribed(activity))
            {
                manager.upgradeToPro();
            }
            else if (!AppUtils.isSubscribed(activity) && manager.userCredits.subscriptionPlan.equals("pro"))
            {
                final UserCreditsModel credits = manager.userCredits;

                credits.subscriptionPlan = "free";
                credits.startDate = null;
                credits.endDate = null;
                credits.totalCreditsThisMonth = 0;

                FirestoreManager.getInstance().saveUserCredits(manager.userCredits, new PlanChangeCallback(manager, 0));
                return;
            }

            final Date end_date = manager.userCredits.endDate;

            // The billing period is over: reset the monthly usage
            if (end_date != null && end_date.getTime() <= System.currentTimeMillis())
            {
                manager.userCredits.totalCreditUsedThisMonth = 0;

                if (AppUtils.isSubscribed(manager.context))
                    manager.userCredits.totalCreditsThisMonth = manager.creditSettings.creditsPerMonth;

                FirestoreManager.getInstance().saveUserCredits(manager.userCredits, new CreditsResetListener(manager, 0));
            }

            manager.showBuyDialog();
        }
    }

    @Override
    public final void c(com.android.billingclient.api.BillingResult result, List products_list)
    {
        final BillingManager.ConnectionListener.ProductListener this0;
        final Activity activity;

        this0 = (BillingManager.ConnectionListener.ProductListener)source;
        activity = (Activity)destination;

        if (result.a_5 == 0)
        {
            final Iterator iterator = products_list.iterator();

            // Launches the purchase flow for the first product only
            if (iterator.hasNext())
            {
                final o2.j_2 product;
                final o2.g_2.a_2 params_b;
                final o2.g_2.b_2.a_2 pdp_builder;
                final o2.g_2 flow_params;

                product = (o2.j_2)iterator.next();
                params_b = new o2.g_2.a_2();
                pdp_builder = new o2.g_2.b_2.a_2();

                pdp_builder.b = ((o2.j_2.d_2)product.h.get(0)).a;
                pdp_builder.b(product);
                params_b.b(p8.e_2.r(pdp_builder.a()));

                flow_params = params_b.a();

                if (this0.outer.owner.billingClient.k0(activity, flow_params).a_5 == 0)
                    this0.outer.owner.productDetails = product;
            }
        }
    }

    @Override
    public final Object d(Object value)
    {
        final ya.u0_2 storage;
        final cb.m_2 message;
        final ya.s0_2 client;
        final ya.s0_2 default_value;

        storage = (ya.u0_2)source;
        message = (cb.m_2)destination;
        client = (ya.s0_2)value;
        default_value = ya.u0_2.d;

        final ya.r0_2 request = client.L(message.b(), storage.c());

        Objects.requireNonNull(request, "The item is null");

        final gd.j_2 single = new gd.j_2<>(request);
        final w3.l_2 mapper = new w3.l_2(storage, message);
        final gd.e_2 mapped = new gd.e_2<>(single, mapper);
        final ya.r0_2 fallback = storage.c();
        final gd.j_2 fallback_single = new gd.j_2<>(fallback);
        final gd.n_2 with_fallback = new gd.n_2<>(mapped, fallback_single);
        final ya.x_2 on_success = new ya.x_2(client, message, 1);
        final gd.k_2 observed = new gd.k_2<>(with_fallback, on_success);
        final g9.a_2 error_handler = new g9.a_2(storage, 10);

        return new gd.h_2<>(observed, error_handler);
    }

    @Override
    public final void f(Object event)
    {
        final ya.j0_2 this0;
        final cb.h_2 req;
        final String action;
        final ya.j0_2.b_2 handler;
        final byte[] bytes;

        this0 = (ya.j0_2)source;
        req = (cb.h_2)destination;
        action = (String)event;
        handler = this0.a_5;

        bytes = this0.b(req, action, oa.i_2.CLICK_EVENT_TYPE).f();
        ((TaskCallbackAdapter)handler).c(bytes);
    }

    @Override
    public final Object get()
    {
        final ga.o_2 local_store;
        final ga.t_2 collector;
        final SparseArray<n1_2> active_queries;
        final long threshold;
        long upper_bound;
        ga.t_2.c_2 results;

        local_store = (ga.o_2)source;
        collector = (ga.t_2)destination;
        active_queries = local_store.j;
        threshold = collector.b.a;
        upper_bound = -1L;

        if (threshold == -1L)
        {
            me.o_2.E(1, "LruGarbageCollector", "Garbage collection skipped; disabled");
            results = new ga.t_2.c_2();
        }
        else
        {
            final b1 database = ((ga.v0)collector.a).u;
            final long page_count = (Long)database.m0("PRAGMA page_count").c(p4.b_2.B);
            final long cache_size = (Long)database.m0("PRAGMA page_size").c(y4.r_2.x) * page_count;

            if (cache_size >= collector.b.a)
            {
                final long start_time = System.currentTimeMillis();
                final b1 persistence = ((ga.v0)collector.a).u;
                final long target_count = persistence.y.f;

                // Collects ten percent of the sequence numbers in use
                int sequence_count = (int)(10 / 100.0F
                        * ((Long)persistence.m0("SELECT COUNT(*) FROM (SELECT sequence_number FROM target_documents GROUP BY path HAVING COUNT(*) = 1 AND target_id = 0)")
                        .c(p4.b_2.A) + target_count));

                if (sequence_count > 1000)
                {
                    me.o_2.E(1, "LruGarbageCollector", "Capping sequence numbers to collect down to the maximum of " + 1000 + " from " + sequence_count);
                    sequence_count = 1000;
                }

                final long counted_time = System.currentTimeMillis();

                if (sequence_count != 0)
                {
                    final ga.t_2.d_2 buffer = new ga.t_2.d_2(sequence_count);
                    final ga.q_2 targets_delegate = collector.a;
                    final ga.r_2 target_consumer = new ga.r_2(buffer, 0);
                    final k1_2 target_cache = ((ga.v0)targets_delegate).u.y;

                    target_cache.a.m0("SELECT target_proto FROM targets").d(new ga.r0_2(target_cache, target_consumer, 1));

                    final ga.q_2 documents_delegate = collector.a;
                    final ga.s_2 document_consumer = new ga.s_2(buffer, 0);

                    ((ga.v0)documents_delegate).u
                            .m0("select sequence_number from target_documents group by path having COUNT(*) = 1 AND target_id = 0")
                            .d(new ga.s_2(document_consumer, 2));

                    upper_bound = buffer.a.peek().longValue();
                }

                final long sequence_time = System.currentTimeMillis();
                final k1_2 target_cache = ((ga.v0)collector.a).u.y;
                final int[] removed_targets = new int[1];
                final b1.d_2 target_query = target_cache.a.m0("SELECT target_id FROM targets WHERE last_listen_sequence_number <= ?");

                target_query.a(upper_bound);
                target_query.d(new e1_2(target_cache, active_queries, removed_targets, 1));
                target_cache.m();

                final int targets_removed = removed_targets[0];
                final long targets_time = System.currentTimeMillis();
                final ga.v0 reference_delegate = (ga.v0)collector.a;
                final int[] removed_documents = new int[1];
                final ArrayList<ha.j_2> garbage = new ArrayList<>();
                b1.d_2 document_query;

                // Removes orphaned documents in batches of 100 until a batch comes back short
                do
                {
                    document_query = reference_delegate.u.m0("select path from target_documents group by path having COUNT(*) = 1 AND target_id = 0 AND sequence_number <= ? LIMIT ?");
                    document_query.a(upper_bound, 100);
                }
                while (document_query.d(new ga.u0_2(reference_delegate, removed_documents, garbage)) == 100);

                reference_delegate.u.A.removeAll(garbage);

                final int documents_removed = removed_documents[0];
                final long end_time = System.currentTimeMillis();
                final Locale locale = Locale.ROOT;

                me.o_2.E(1, "LruGarbageCollector",
                        "LRU Garbage Collection:\n" + "\tCounted targets in " + (counted_time - start_time) + "ms\n"
                        + String.format(locale, "\tDetermined least recently used %d sequence numbers in %dms\n", Integer.valueOf(sequence_count),
                        Long.valueOf(sequence_time - counted_time))
                        + String.format(locale, "\tRemoved %d targets in %dms\n", Integer.valueOf(targets_removed),
                        Long.valueOf(targets_time - sequence_time))
                        + String.format(locale, "\tRemoved %d documents in %dms\n", Integer.valueOf(documents_removed),
                        Long.valueOf(end_time - targets_time))
                        + String.format(locale, "Total Duration: %dms", Long.valueOf(end_time - start_time)));

                return new ga.t_2.c_2();
            }

            me.o_2.E(1, "LruGarbageCollector",
                    "Garbage collection skipped; Cache size " + cache_size + " is lower than threshold " + collector.b.a);
            results = new ga.t_2.c_2();
        }

        return results;
    }

    public MainTaskHandler(Object source, Object destination)
    {
        this.source = source;
        this.destination = destination;
    }

    @Override
    public final Object j(i7.i_2 task)
    {
        final ka.o_2 this0;
        final ic.t0_2 request;

        this0 = (ka.o_2)source;
        request = (ic.t0_2)destination;

        return i7.l_2.e(((ic.n0_2)task.n()).e(request, this0.c));
    }

    @Override
    public final void run()
    {
        final ya.u0_2 storage;
        final ya.s0_2 value;
        final ya.s0_2 default_value;

        storage = (ya.u0_2)source;
        value = (ya.s0_2)destination;
        default_value = ya.u0_2.d;

        storage.c = tc.h_2.h(value);
    }
}
