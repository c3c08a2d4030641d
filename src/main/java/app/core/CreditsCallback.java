/*
 * Bundles several unrelated callbacks behind one pair of untyped fields, and each interface method
 * casts primary and secondary to the types it needs. onDataReady reconciles a stored credit record
 * with the device's current pro status and billing period. d launches a purchase flow for the
 * first returned product. get runs one LRU garbage collection pass over a local SQLite cache.
 * onSuccess and run record and dispatch a message click. No state is shared between the methods
 * beyond the two fields, so which method may be called depends on what was passed to the
 * constructor.
 */
package app.core;

import android.app.Activity;
import android.database.Cursor;
import android.util.SparseArray;

import billing.BillingManager;

import com.dralador.basegpt.images.ImageGeneratorActivity;
import com.dralador.basegpt.model.UserCreditsModel;
import com.google.android.gms.tasks.OnSuccessListener;

import ja.l1_2;
import ja.m1_2;
import ja.p1_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ThreadPoolExecutor;

public final class CreditsCallback implements TextResultListener, v2.j_2, oa.l_2, cd.a_2, OnSuccessListener {
    public final Object primary;
    public final Object secondary;

    @Override
    public final void onDataReady(String json) {
        // Here primary must be the CreditsManager and secondary the ImageGeneratorActivity whose
        // pro status is checked.
        CreditsManager manager = (CreditsManager) this.primary;
        ImageGeneratorActivity activity = (ImageGeneratorActivity) this.secondary;
        // manager.userCredits is overwritten before any check, and a null result from the parser
        // is treated as a user with no record yet.
        UserCreditsModel model = new tb.h_2().b(json, UserCreditsModel.class);
        manager.userCredits = model;
        if (model == null) {
            // The fresh record gets the pro or free allowance and a one-month period, and is saved
            // at once; this branch does not update the view.
            manager.createNewUserCredits();
            FirestoreLogger.getInstance().saveUserCredits(manager.userCredits, new NewUserCreditsListener(manager, 0));
        } else {
            // A record still on free while the device is now pro is topped up by refreshCredits,
            // then continues to the period check and view update below.
            if (model.subscriptionPlan.equals("free") && AppUtils.isPro(activity)) {
                manager.refreshCredits();
            } else if (!AppUtils.isPro(activity) && manager.userCredits.subscriptionPlan.equals("pro")) {
                // The subscription is no longer active, fall back to the free plan
                UserCreditsModel userCredits = manager.userCredits;
                userCredits.subscriptionPlan = "free";
                userCredits.startDate = null;
                userCredits.endDate = null;
                userCredits.totalCreditsThisMonth = 0;
                // Returning here skips both the period check and updateCreditsView for a
                // downgraded record.
                FirestoreLogger.getInstance().saveUserCredits(manager.userCredits, new PlanDowngradeListener(manager));
                return;
            }
            Date endDate = manager.userCredits.endDate;
            // A period ending at or before now is rolled over: the used count goes to zero, and
            // only pro devices get the allowance reset, while free users keep their remaining
            // totalCreditsThisMonth. For example, a pro record ending yesterday with
            // creditsPerMonth 100 becomes used 0, total 100. A null endDate never rolls over.
            if (endDate != null && endDate.getTime() <= System.currentTimeMillis()) {
                // The billing period is over, start a new one
                manager.userCredits.totalCreditUsedThisMonth = 0;
                if (AppUtils.isPro(manager.activity)) {
                    manager.userCredits.totalCreditsThisMonth = manager.creditSettings.creditsPerMonth;
                }
                FirestoreLogger.getInstance().saveUserCredits(manager.userCredits, new CreditsResetListener(manager));
            }
            // Reached for every existing record that was not downgraded, whether or not anything
            // changed.
            manager.updateCreditsView();
        }
    }

    @Override
    public final void d(v2.f_2 billingResult, List list) {
        // primary is the purchases listener whose enclosing BillingManager owns the billing
        // client; secondary is the activity the flow is launched from.
        BillingManager.ConnectionListener.PurchasesListener listener = (BillingManager.ConnectionListener.PurchasesListener) this.primary;
        Activity activity = (Activity) this.secondary;
        // Only a zero result code continues; any other result, or an empty list, launches nothing.
        if (billingResult.a == 0) {
            Iterator iterator = list.iterator();
            // Only the first product is used even when several are returned.
            if (iterator.hasNext()) {
                v2.i_2 productDetails = (v2.i_2) iterator.next();
                v2.e_2.a_2 flowParamsBuilder = new v2.e_2.a_2();
                v2.e_2.b_2.a_2 productParamsBuilder = new v2.e_2.b_2.a_2();
                // The first entry of the product's h list supplies the params' b value, so a
                // product whose h list is empty throws here.
                productParamsBuilder.b = ((v2.i_2.d_2) productDetails.h.get(0)).a;
                productParamsBuilder.b(productDetails);
                flowParamsBuilder.b(s8.e_2.p(productParamsBuilder.a()));
                v2.e_2 flowParams = flowParamsBuilder.a();
                listener.this$1.this$0.billingClient.l0(activity, flowParams);
            }
        }
    }

    @Override
    public final Object get() {
        // primary is the local store whose j holds the active targets. secondary is the collector
        // whose b.a is the size threshold, with -1 meaning collection is off.
        ja.r_2 localStore = (ja.r_2) this.primary;
        ja.v_2 collector = (ja.v_2) this.secondary;
        SparseArray<p1_2> activeTargets = localStore.j;
        long threshold = collector.b.a;
        long upperBound = -1L;
        ja.v_2.c_2 result;
        if (threshold == -1L) {
            b1.a_2.h(1, "LruGarbageCollector", "Garbage collection skipped; disabled");
            result = new ja.v_2.c_2();
        } else {
            ja.c1_2 database = ((ja.u0_2) collector.a).a;
            long pageCount = (Long) database.n0("PRAGMA page_count").c(k5.p.e);
            Cursor cursor = database.n0("PRAGMA page_size").f();
            Long pageSize;
            // The cursor is closed on both paths. An error while closing after a failure is
            // attached as suppressed, so the original error is the one rethrown.
            try {
                pageSize = cursor.moveToFirst() ? Long.valueOf(cursor.getLong(0)) : null;
            } catch (Throwable error) {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Throwable closeError) {
                        error.addSuppressed(closeError);
                    }
                }
                throw error;
            }
            cursor.close();
            long cacheSize = pageSize * pageCount;
            // Collection runs only once the cache has reached the threshold; otherwise the skip is
            // logged at the end.
            if (cacheSize >= collector.b.a) {
                long startTime = System.currentTimeMillis();
                ja.c1_2 sequenceDatabase = ((ja.u0_2) collector.a).a;
                long targetCount = sequenceDatabase.e.f;
                // The count is 10 percent of the orphaned documents plus the target count,
                // truncated to int. Orphaned documents are paths with exactly one row, and that
                // row is target 0. For example, 500 orphans and 300 targets give 0.1 × 800 = 80.
                int sequenceNumberCount = (int) (10 / 100.0F
                        * ((Long) sequenceDatabase.n0("SELECT COUNT(*) FROM (SELECT sequence_number FROM target_documents GROUP BY path HAVING COUNT(*) = 1 AND target_id = 0)")
                        .c(k5.n_2.d) + targetCount));
                // Capped so one pass does bounded work: 12000 candidates would give 1200, which is
                // logged and reduced to 1000.
                if (sequenceNumberCount > 1000) {
                    b1.a_2.h(1, "LruGarbageCollector", new StringBuilder("Capping sequence numbers to collect down to the maximum of ")
                            .append(1000).append(" from ").append(sequenceNumberCount).toString());
                    sequenceNumberCount = 1000;
                }
                long countedTime = System.currentTimeMillis();
                // With a count of zero no candidates are gathered, and upperBound stays -1 for the
                // removal queries below.
                if (sequenceNumberCount != 0) {
                    // The buffer is sized to the count. It is fed the c value of every stored
                    // target, then the sequence number of every orphaned document, and the head of
                    // its queue afterwards becomes the upper bound.
                    ja.v_2.d_2 buffer = new ja.v_2.d_2(sequenceNumberCount);
                    m1_2 targetCache = ((ja.u0_2) collector.a).a.e;
                    Cursor targetCursor = targetCache.a.n0("SELECT target_proto FROM targets").f();
                    try {
                        while (targetCursor.moveToNext()) {
                            buffer.a(targetCache.j(targetCursor.getBlob(0)).c);
                        }
                    } catch (Throwable error) {
                        if (targetCursor != null) {
                            try {
                                targetCursor.close();
                            } catch (Throwable closeError) {
                                error.addSuppressed(closeError);
                            }
                        }
                        throw error;
                    }
                    targetCursor.close();
                    ja.t_2 persistence = collector.a;
                    ja.u_2 consumer = new ja.u_2(buffer, 0);
                    ((ja.u0_2) persistence).a
                            .n0("select sequence_number from target_documents group by path having COUNT(*) = 1 AND target_id = 0")
                            .d(new ja.s0_2(consumer, 0));
                    upperBound = buffer.a.peek().longValue();
                }
                long determinedTime = System.currentTimeMillis();
                m1_2 targetCache = ((ja.u0_2) collector.a).a.e;
                // One-element arrays serve as counters that the row callbacks fill in, since those
                // callbacks cannot assign this method's locals.
                int[] removedTargets = new int[1];
                ja.c1_2.d_2 targetQuery = targetCache.a.n0("SELECT target_id FROM targets WHERE last_listen_sequence_number <= ?");
                targetQuery.a(upperBound);
                // Target ids at or below the bound are passed, with the active-target map and the
                // counter, to l1_2, and targetCache.m() runs once after all rows.
                targetQuery.d(new l1_2(targetCache, activeTargets, removedTargets));
                targetCache.m();
                int targetsRemoved = removedTargets[0];
                long removedTargetsTime = System.currentTimeMillis();
                ja.u0_2 persistence = (ja.u0_2) collector.a;
                int[] removedDocuments = new int[1];
                ArrayList<ka.k_2> documentKeys = new ArrayList<>();
                int batchCount;
                // Remove orphaned documents in batches of 100 until a batch comes back short
                do {
                    ja.c1_2.d_2 documentQuery = persistence.a.n0("select path from target_documents group by path having COUNT(*) = 1 AND target_id = 0 AND sequence_number <= ? LIMIT ?");
                    documentQuery.a(upperBound, 100);
                    batchCount = documentQuery.d(new ja.t0_2(persistence, removedDocuments, documentKeys));
                } while (batchCount == 100);
                // The collected keys are removed from persistence.a.g in a single call after every
                // batch has run.
                persistence.a.g.removeAll(documentKeys);
                int documentsRemoved = removedDocuments[0];
                long endTime = System.currentTimeMillis();
                Locale locale = Locale.ROOT;
                // Each phase is timed separately: counting, determining the bound, removing
                // targets and removing documents.
                b1.a_2.h(1, "LruGarbageCollector",
                        new StringBuilder("LRU Garbage Collection:\n").append("\tCounted targets in ")
                        .append(countedTime - startTime).append("ms\n")
                        .append(String.format(locale, "\tDetermined least recently used %d sequence numbers in %dms\n",
                                Integer.valueOf(sequenceNumberCount), Long.valueOf(determinedTime - countedTime)))
                        .append(String.format(locale, "\tRemoved %d targets in %dms\n", Integer.valueOf(targetsRemoved),
                                Long.valueOf(removedTargetsTime - determinedTime)))
                        .append(String.format(locale, "\tRemoved %d documents in %dms\n", Integer.valueOf(documentsRemoved),
                                Long.valueOf(endTime - removedTargetsTime)))
                        .append(String.format(locale, "Total Duration: %dms", Long.valueOf(endTime - startTime)))
                        .toString());
                // A completed pass returns here, so the skip message below is reached only when
                // the cache was under the threshold.
                return new ja.v_2.c_2();
            }
            b1.a_2.h(1, "LruGarbageCollector",
                    new StringBuilder("Garbage collection skipped; Cache size ").append(cacheSize)
                    .append(" is lower than threshold ").append(collector.b.a).toString());
            result = new ja.v_2.c_2();
        }
        return result;
    }

    @Override
    public final void onSuccess(Object obj) {
        // primary is the metrics client and secondary the message; the success value is the
        // installation id string.
        bb.q0_2 metricsClient = (bb.q0_2) this.primary;
        fb.i_2 message = (fb.i_2) this.secondary;
        String installationId = (String) obj;
        bb.q0_2.b_2 engagementLogger = metricsClient.a;
        // The click event for that message and id is serialised to bytes and handed to the
        // client's engagement logger.
        byte[] eventBytes = metricsClient.b(message, installationId, ra.i_2.CLICK_EVENT_TYPE).h();
        ((a4.w_2) engagementLogger).a(eventBytes);
    }

    @Override
    public final void run() {
        // primary holds the display callbacks, secondary the clicked action; the metrics client
        // and message are read from the holder.
        bb.u_2 displayCallbacks = (bb.u_2) this.primary;
        ra.o_2.b_2 action = (ra.o_2.b_2) this.secondary;
        bb.q0_2 metricsClient = displayCallbacks.f;
        fb.i_2 message = displayCallbacks.h;
        // The click is logged through the installation id lookup only when the message's b.c flag
        // is false.
        if (!message.b.c) {
            metricsClient.c.getId().g(new i5.b_2(metricsClient, message, action));
        }
        // Every registered listener is notified through the shared executor, so listeners run on
        // pool threads rather than the caller's.
        for (bb.m_2.c_2 listener : (Collection<bb.m_2.c_2>) metricsClient.f.c.values()) {
            ThreadPoolExecutor executor = bb.m_2.f;
            executor.execute(new y3.e0_2(listener, message, action, 1));
        }
    }

    /**
     * The pair must match the method the instance is used through: each method casts both fields
     * to its own types, so a mismatched pair fails with ClassCastException when that method runs.
     */
    public CreditsCallback(Object obj, Object other) {
        this.primary = obj;
        this.secondary = other;
    }
}
