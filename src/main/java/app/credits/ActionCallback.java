/*
 * Handles two callback roles in one class, and kind picks the branch. As a task listener, kind 0
 * turns a query result into JSON of its first credit settings document and passes it to the target
 * StringCallback, or passes null if the task failed. As a StringCallback, kind 1 starts art
 * generation on the target listener's activity, and any other kind loads banner ads on the target
 * MainActivity.
 */
package app.credits;

import android.content.Intent;
import android.util.Log;

import app.ads.AdsController;
import app.listeners2.BannerAdCallback;
import core.ArtGenerator;
import app.imagegen.GenerateClickListener;

import com.dralador.basegpt.images.ImageGeneratorActivity;
import com.dralador.basegpt.model.CreditSettingsModel;
import com.dralador.supergpt.activities.MainActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * kind picks the branch in onComplete and onResult. target is cast per callback, so it must be the type
 * that callback expects.
 */
public final class ActionCallback implements OnCompleteListener, StringCallback {
    public final int kind;
    public final Object target;

    @Override
    public final void onComplete(Task task) {
        // kind 0 reads credit settings. Every other kind does nothing here.
        switch (this.kind) {
            case 0: {
                StringCallback callback = (StringCallback) this.target;

                if (task.isSuccessful()) {
                    ArrayList list = new ArrayList();
                    QuerySnapshot snapshot = (QuerySnapshot) task.getResult();
                    // If the query returns no documents, the block below is skipped and the
                    // callback is never invoked, unlike the failure branch.
                    Iterator<QueryDocumentSnapshot> iterator = snapshot.iterator();
                    // Only the first settings document is used.
                    if (iterator.hasNext()) {
                        QueryDocumentSnapshot document = iterator.next();
                        CreditSettingsModel model = document.toObject(
                                CreditSettingsModel.class);
                        list.add(model);
                        // At most one model is added to the list, so index 0 is always the model
                        // just converted.
                        CreditSettingsModel first = (CreditSettingsModel) list.get(0);
                        callback.onResult(new Gson().toJson(first));
                    }
                } else {
                    Log.e("FirestoreManager", "Error getting documents.", task.getException());
                    callback.onResult(null);
                }

                return;
            }

            default:
                return;
        }
    }

    @Override
    public final void onResult(String s) {
        switch (this.kind) {
            case 1: {
                ImageGeneratorActivity activity = ((GenerateClickListener) this.target).activity;
                // Each setting is read from its own preferences file, named the same as its key.
                // The quality is also written to the activity's field before it is passed on.
                String artStyle = activity.getSharedPreferences("artStyle", 0).getString("artStyle", "Original");
                activity.quality = activity.getSharedPreferences("quality", 0).getString("quality", "default");
                // The received string goes in as the third argument, with null as the second, and
                // results go to a GeneratedImageCallback of kind 2 bound to the activity.
                ArtGenerator.getInstance().generate(activity, null, s, artStyle, activity.quality,
                        new h9.GeneratedImageCallback(activity, 2));
                // The event is logged after the generate call returns, with no parameters.
                FirebaseAnalytics.getInstance(activity).logEvent("generate_art", null);
                return;
            }

            default: {
                // Every kind other than 1, including 0, falls through to here, so for those kinds
                // target must be a MainActivity or the cast throws.
                MainActivity mainActivity = (MainActivity) this.target;
                AdsController.getInstance()
                             .loadBannerAds(mainActivity, new BannerAdCallback(mainActivity));
                return;
            }
        }
    }

    public ActionCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
