package app.credits;

import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dralador.basegpt.images.ImageGeneratorActivity;
import com.dralador.basegpt.model.ArtStyles;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.ScheduledFuture;

import app.chat.ChatScreen;
import app.chat.TranslationResultTask;
import app.imagegen.ArtStyleAdapter;

/**
 * One class for several callback interfaces. kind picks both the behaviour and the type target is
 * cast to, so a mismatched pair fails with ClassCastException.
 */
public final class TaskDispatcher implements StringCallback, z4.b_2.a_2, db.a_2.a_3, la.i_2, yc.c_2, i7.d_2 {
    public final int kind;
    public final Object target;

    public TaskDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onResult(String result) {
        // Kind 0 ignores result, and any kind other than 0 or 1 treats target as an
        // ImageGeneratorActivity.
        switch (kind) {
            case 0: {
                ((CreditManager) target).showBuyDialog();
                break;
            }
            case 1: {
                final ChatScreen screen = (ChatScreen) target;
                screen.fetchTranslation(result);
                // fetchTranslation runs on the calling thread, while the posted task runs later on
                // the main thread with the same result.
                new Handler(Looper.getMainLooper()).post(new TranslationResultTask(screen, result, 1));
                break;
            }
            default: {
                final ImageGeneratorActivity activity = (ImageGeneratorActivity) target;
                // The array returned here must be non-null, because Arrays.asList throws
                // NullPointerException on a null array.
                ArtStyles.ArtStyle[] artStyles = new qb.h_2().b(result, ArtStyles.ArtStyle[].class);
                // Copied into an ArrayList because the Arrays.asList view is fixed-size, and the
                // add(0, ...) below would throw UnsupportedOperationException.
                activity.history = new ArrayList<>(Arrays.asList(artStyles));
                ArtStyles.ArtStyle artStyle = new ArtStyles.ArtStyle();
                artStyle.setStyle("Original");
                artStyle.setList(new ArrayList<>());
                artStyle.setImageSampleUrl("https://assets.example/app-images/original.png");
                // Index 0 puts the Original entry ahead of every fetched style.
                activity.history.add(0, artStyle);
                activity.styleAdapter = new ArtStyleAdapter(activity, activity.styleList, activity.history);
                activity.styleList.setAdapter(activity.styleAdapter);
                break;
            }
        }
    }

    @Override
    public Object e() {
        // Ignores kind and always casts target to y4.d_2.
        return ((y4.d_2) target).g();
    }

    @Override
    public Object d(Object object) {
        switch (this.kind) {
            case 6: {
                ga.y0_2 repo = (ga.y0_2) this.target;
                Cursor cursor = (Cursor) object;
                // Reads column 0 as an int and column 1 as a blob from the cursor's current row;
                // the cursor is not moved here.
                return repo.k(cursor.getInt(0), cursor.getBlob(1));
            }
            // Here object is the trigger name, which is compared with "ON_FOREGROUND" below.
            case 7: {
                ya.g0_2 campaignCacheClient = (ya.g0_2) this.target;
                String str = (String) object;
                ya.g_2 campaignCache = campaignCacheClient.c;
                ya.e_2 cacheReader = new ya.e_2(campaignCache);
                fd.i_2 inMemorySource = new fd.i_2<>(cacheReader);
                tc.h_2 storedSource = campaignCache.a.a(zb.e_2.O());
                h9.c_2 storedConsumer = new h9.c_2(campaignCache, 0);
                ad.a_2.c_2 noOp = ad.a_2.d;
                fd.q_2 storedPeek = new fd.q_2<>(storedSource, storedConsumer, noOp);
                fd.t_2 cacheChain = new fd.t_2<>(inMemorySource, storedPeek);
                x4.j_2 cacheFilter = new x4.j_2(campaignCache);
                fd.e_2 filteredCache = new fd.e_2<>(cacheChain, cacheFilter);
                ya.f cacheConsumer = new ya.f(campaignCache, 0);
                fd.q_2 cachePeek = new fd.q_2<>(filteredCache, noOp, cacheConsumer);
                fd.q_2 cacheErrorPeek = new fd.q_2<>(cachePeek, ya.q_2.w, noOp);
                tc.h_2 cachedCampaigns = new fd.q_2<>(cacheErrorPeek, noOp, a.a_2.u).j(fd.d_2.u);

                g9.a_2 cacheStorer = new g9.a_2(campaignCacheClient, 0);
                ya.f0_2 completion = new ya.f0_2(campaignCacheClient);
                j1.a_2 failure = new j1.a_2(campaignCacheClient, str, 4);
                ya.e0_2 campaignSelector = new ya.e0_2(campaignCacheClient, str, completion, failure);

                tc.h_2 localRecords = campaignCacheClient.g.a();
                tc.h_2 recordSource = new fd.q_2<>(localRecords, noOp, ya.d0_2.v).c(zb.b_2.L()).j(tc.h_2.h(zb.b_2.L()));

                i7.i_2<String> idTask = campaignCacheClient.m.getId();
                DataCallbackAdapter idCallback = new DataCallbackAdapter(idTask, 6);
                fd.c_2 idSource = new fd.c_2<>(idCallback);
                i7.i_2 secondaryTask = campaignCacheClient.m.a();
                DataCallbackAdapter secondaryCallback = new DataCallbackAdapter(secondaryTask, 6);
                fd.c_2 secondarySource = new fd.c_2<>(secondaryCallback);
                ad.a_2.a_3 combiner = new ad.a_2.a_3<>();
                tc.k_2[] sources = {idSource, secondarySource};
                fd.w_2 combined = new fd.w_2<>(sources, combiner);
                tc.o_2 scheduler = campaignCacheClient.f.a;
                // Fails with a NullPointerException naming the scheduler before the rest of the
                // chain is built.
                Objects.requireNonNull(scheduler, "scheduler is null");
                fd.o_2 scheduled = new fd.o_2<>(combined, scheduler);
                c4.n0_2 serviceFetch = new c4.n0_2(campaignCacheClient, scheduled);

                ya.z0_2 deviceState = campaignCacheClient.k;
                tc.d_2 fetchResult;
                // When k.c is true, the service is forced only for the ON_FOREGROUND trigger;
                // otherwise k.b alone decides. For example, c=false with b=true forces the service
                // for every trigger.
                if (deviceState.c ? str.equals("ON_FOREGROUND") : deviceState.b) {
                    h8.e_2.E(String.format("Forcing fetch from service rather than cache. Test Device: %s | App Fresh Install: %s",
                            Boolean.valueOf(campaignCacheClient.k.b), Boolean.valueOf(campaignCacheClient.k.c)));
                    fd.h_2 fetched = new fd.h_2<>(recordSource, serviceFetch);
                    fd.h_2 handled = new fd.h_2<>(fetched, campaignSelector);
                    // Both branches wrap the result the same way: b() when handled is a bd.b_2,
                    // otherwise an fd.u_2 around it.
                    fetchResult = (Object) handled instanceof bd.b_2 ? ((bd.b_2) (Object) handled).b() : new fd.u_2<>(handled);
                } else {
                    h8.e_2.x("Attempting to fetch campaigns using cache");
                    fd.h_2 fetched = new fd.h_2<>(recordSource, serviceFetch);
                    fd.q_2 storedFetch = new fd.q_2<>(fetched, cacheStorer, noOp);
                    // The cached source comes first and the service fetch second. Only this branch
                    // passes service results through cacheStorer.
                    fd.t_2 cacheOrService = new fd.t_2<>(cachedCampaigns, storedFetch);
                    fd.h_2 handled = new fd.h_2<>(cacheOrService, campaignSelector);
                    fetchResult = (Object) handled instanceof bd.b_2 ? ((bd.b_2) (Object) handled).b() : new fd.u_2<>(handled);
                }
                return fetchResult;
            }
            default: {
                // The input is ignored and target is returned as is, after a cast check.
                yb.b_2 holder = (yb.b_2) this.target;
                return holder;
            }
        }
    }

    @Override
    public void f(db.b_2 provider) {
        switch (kind) {
            case 4: {
                i9.c_2 crashlyticsNativeComponentDeferredProxy = (i9.c_2) target;
                // Level 3 is Log.DEBUG, so the message is written only when that tag is enabled
                // for debug.
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
                }
                crashlyticsNativeComponentDeferredProxy.b.set((i9.a_2) provider.get());
                break;
            }
            default: {
                da.d_2 rc = (da.d_2) target;
                // Locking rc makes the assignment, j0 and the registration with rc.w one step for
                // other code that locks rc. x is set first so both calls see the new value.
                synchronized (rc) {
                    rc.x = (f9.b_2) provider.get();
                    rc.j0();
                    rc.x.c(rc.w);
                }
                break;
            }
        }
    }

    /**
     * false lets a task that is already running finish; the passed task is not used.
     */
    @Override
    public void k(i7.i_2 task) {
        ((ScheduledFuture) target).cancel(false);
    }
}
