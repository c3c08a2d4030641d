package app.credits;

import android.content.Intent;
import android.util.Log;

import app.ads.AdsController;
import callbacks.BannerCallback;
import core.ArtGenerator;
import app.imagegen.GenerateClickListener;
import prompt.PromptCallback;

import com.dralador.basegpt.images.ImageGeneratorActivity;
import com.dralador.basegpt.model.CreditSettingsModel;
import com.dralador.supergpt.activities.MainActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

/**
 * kind picks the branch in k and onResult. target is cast per callback, so it must be the type
 * that callback expects.
 */
public final class ActionCallback implements i7.d_2, StringCallback, PromptCallback, z4.b_2.a_2, k9.b_2,
        db.a_2.a_3 {
    public final int kind;
    public final Object target;

    @Override
    public final void k(i7.i_2 task) {
        // kind 0 reads credit settings. Every other kind treats target as an Intent.
        switch (this.kind) {
            case 0: {
                StringCallback callback = (StringCallback) this.target;

                // On success with no documents the callback is never called. On failure it
                // receives null.
                if (task.r()) {
                    ArrayList list = new ArrayList();
                    ca.p snapshot = (ca.p) task.n();
                    ca.p.a_2 iterator = (ca.p.a_2) snapshot.iterator();
                    // Only the first settings document is used.
                    if (iterator.hasNext()) {
                        ca.o_2 document = (ca.o_2) iterator.next();
                        CreditSettingsModel model = (CreditSettingsModel) document.c(
                                CreditSettingsModel.class);
                        list.add(model);
                        CreditSettingsModel first = (CreditSettingsModel) list.get(0);
                        callback.onResult(new qb.h_2().g(first));
                    }
                } else {
                    Log.e("FirestoreManager", "Error getting documents.", task.m());
                    callback.onResult(null);
                }

                return;
            }

            default:
                kb.f0_2.b((Intent) this.target);
                return;
        }
    }

    @Override
    public final void onResult(String s) {
        switch (this.kind) {
            case 1: {
                // kind 1 requires a GenerateClickListener target. The result string goes to
                // generate as its third argument.
                ImageGeneratorActivity activity = ((GenerateClickListener) this.target).activity;
                int startingIndex = ImageGeneratorActivity.STARTING_INDEX;
                String artStyle = activity.getSharedPreferences("artStyle", 0).getString("artStyle", "Original");
                // Both preferences come from files named like their keys, falling back to
                // "Original" and "default". activity.quality is refreshed on every call.
                activity.quality = activity.getSharedPreferences("quality", 0).getString("quality", "default");
                ArtGenerator.getInstance().generate(activity, null, s, artStyle, activity.quality,
                        new h9.c_2(activity, 2));
                FirebaseAnalytics.getInstance(activity).a("generate_art", null);
                return;
            }

            // The result string is ignored here. Banner ads are reloaded for the target
            // MainActivity.
            default: {
                MainActivity mainActivity = (MainActivity) this.target;

                MainActivity activity = MainActivity.instance;
                AdsController.getInstance()
                             .loadBannerAds(mainActivity, new BannerCallback(mainActivity));
                return;
            }
        }
    }

    @Override
    public final void a(k9.a_2 handler) {
        h9.a_2 holder = (h9.a_2) this.target;

        // holding the lock makes recording and forwarding one step against other code locking
        // holder. The handler is kept in holder.d only while holder.c is a k9.c_2, but it is
        // always passed to holder.c.
        synchronized (holder) {
            if (holder.c instanceof k9.c_2) {
                holder.d.add(handler);
            }
            holder.c.a(handler);
        }
    }

    @Override
    public final Object e() {
        x4.m_2 owner = (x4.m_2) this.target;

        // Every element of owner.b.y() goes to owner.c.b with 1. The result is always null.
        for (r4.q_2 context : owner.b.y()) {
            owner.c.b(context, 1);
        }
        return null;
    }

    @Override
    public final void f(db.b_2 provider) {
        ya.q0_2 holder = (ya.q0_2) this.target;

        holder.a = provider.get();
    }

    public ActionCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
