/*
 * Routes callbacks from several unrelated listener interfaces through one class: each method casts
 * the stored target to the type it expects and acts on it. The kind field matters only to
 * onTextReceived, which either refreshes the credits view or handles an image-to-text result.
 * Every other method ignores kind, so a router must be built with the target type that matches the
 * interface it will be called through. A mismatched target fails with a ClassCastException at the
 * first cast.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import app.chat.TranslatedTextCallback;
import com.dralador.basegpt.model.InappPackagesModel;
import com.dralador.supergpt.activities.MainActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class CallbackRouter implements TextResultListener, OnCompleteListener, v2.j_2, j4.a_2, l5.b_2.a_2, na.u_2.a_2, cd.a_2, q8.a_2 {
    public final Object target;
    /**
     * With 0, onTextReceived refreshes the credits view; any other value treats the target as the
     * main activity.
     */
    public final int kind;

    public CallbackRouter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onTextReceived(String convertedText) {
        switch (this.kind) {
            case 0:
                ((CreditsManager) this.target).updateCreditsView();
                break;
            default:
                MainActivity activity = (MainActivity) this.target;
                // The pending callback is cleared before the empty check, so a null or empty
                // result still ends the request without starting a translation.
                activity.imageToTextCallback = null;
                if (convertedText == null || convertedText.isEmpty()) return;
                activity.imageDescription = convertedText;
                String deviceLang = Locale.getDefault().getLanguage();
                SharedPreferences prefs = activity.getSharedPreferences("translateLang", 0);
                // The target language falls back to the device language when none was saved, and
                // the source is passed as auto for detection; with no saved value on a Spanish
                // device, translateLang is "es".
                String translateLang = prefs.getString("translateLang", deviceLang);

                activity.translateText(convertedText, "auto", translateLang, new TranslatedTextCallback(activity, 1));
                break;
        }
    }

    @Override
    public final void d(v2.f_2 billingResult, List skuDetailsList) {
        PackagesScreen.PriceQuery adapter = (PackagesScreen.PriceQuery) this.target;

        // Prices are applied only when the result code is 0; any other code leaves the packages
        // and the adapter untouched.
        if (billingResult.a == 0) {
            HashMap<String, String> map = new HashMap<>();

            // Maps each detail's c value to its a().a value, so a repeated key keeps the last one
            // seen; packages whose sku has no entry keep their old price.
            for (v2.i_2 skuDetails : (ArrayList<v2.i_2>) skuDetailsList) {
                map.put(skuDetails.c, skuDetails.a().a);
            }

            for (InappPackagesModel pack : (ArrayList<InappPackagesModel>) adapter.packages) {
                if (map.containsKey(pack.sku)) {
                    pack.price = map.get(pack.sku);
                }
            }

            // The updated list becomes the shared CreditsManager list, and the adapter is pointed
            // at that same list before it is told to redraw.
            CreditsManager.getInstance().packages = adapter.packages;
            adapter.outer.packagesAdapter.packages = CreditsManager.getInstance().packages;
            adapter.outer.packagesAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final Object e() {
        j5.q_2 adapter = (j5.q_2) this.target;
        Iterable<d5.r_2> inAppConfigPacks = adapter.b.E();
        // Passes every pack from adapter.b.E() to adapter.c.b with 1; the null return only
        // satisfies the interface.
        for (d5.r_2 inAppConfigPack : inAppConfigPacks) {
            adapter.c.b(inAppConfigPack, 1);
        }
        return null;
    }

    @Override
    public final void g(Task task) {
        TextResultListener adRequestListener = (TextResultListener) this.target;
        // On success each document becomes an InappPackagesModel, and the list is turned into a
        // string by tb.h_2 and handed to the target; on failure the error is logged and the target
        // gets null, which it must treat as failure.
        if (task.r()) {
            List<InappPackagesModel> list = new ArrayList<>();
            fa.p querySnapshot = (fa.p) task.n();
            for (fa.o_2 document : querySnapshot) {
                InappPackagesModel pack = (InappPackagesModel) document.c(InappPackagesModel.class);
                list.add(pack);
            }
            String str = new tb.h_2().g(list);
            adRequestListener.onTextReceived(str);
        } else {
            Log.e("FirestoreManager", "Error getting documents.", task.m());
            adRequestListener.onTextReceived(null);
        }
    }

    @Override
    public final void run() {
        bb.u_2 displayTask = (bb.u_2) this.target;
        bb.q0_2 displayCallbacks = displayTask.f;
        fb.i_2 message = displayTask.h;

        Objects.requireNonNull(displayCallbacks);
        boolean shouldCountImpression;
        // Impression handling runs only when message.b.c is false, but the callback loop below
        // runs either way.
        if (!message.b.c) {
            displayCallbacks.c.getId().g(new bb.q_2(displayCallbacks, message, 2));
            // The impression counts only when none of the checked fields passes
            // displayCallbacks.c: a card checks both f and g, the other types one field each, and
            // an unknown type never counts.
            switch (message.a) {
                case CARD:
                    fb.f_2 card = (fb.f_2) message;
                    shouldCountImpression = !displayCallbacks.c(card.f);
                    shouldCountImpression = !displayCallbacks.c(card.g) && shouldCountImpression;
                    break;

                case MODAL:
                    fb.j_2 modal = (fb.j_2) message;
                    shouldCountImpression = !displayCallbacks.c(modal.f);
                    break;

                case BANNER:
                    fb.c_2 banner = (fb.c_2) message;
                    shouldCountImpression = !displayCallbacks.c(banner.f);
                    break;

                case IMAGE_ONLY:
                    fb.h_2 imageOnly = (fb.h_2) message;
                    shouldCountImpression = !displayCallbacks.c(imageOnly.d);
                    break;

                default:
                    af.v_2.g("Unable to determine if impression should be counted as conversion.");
                    shouldCountImpression = false;
                    break;
            }

            displayCallbacks.d(message, "fiam_impression", shouldCountImpression);
        }

        // Each callback in displayCallbacks.f.d is submitted with the message to the bb.m_2.f
        // executor.
        for (bb.m_2.f_2 callback : (Collection<bb.m_2.f_2>) displayCallbacks.f.d.values()) {
            bb.m_2.f.execute(new na.p(callback, message, 1));
        }
    }

    @Override
    public final void b(q8.k_2 task) {
        hc.a_2 reviewManager = (hc.a_2) this.target;
        k2.c_2.k(reviewManager, "this$0");
        k2.c_2.k(task, "task");
        Log.i("awesome_app_rating", "Google in-app review request completed.");

        k2.c_2.k(reviewManager.a, "context");
        Log.v("awesome_app_rating", "Google in-app review flow has been completed. Update remind timestamp and set launch times to 0.");

        Context context = reviewManager.a;
        SharedPreferences sharedPreferences = context.getSharedPreferences("awesome_app_rate", Context.MODE_PRIVATE);
        k2.c_2.j(sharedPreferences, "context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE)");
        SharedPreferences.Editor editor = sharedPreferences.edit();
        k2.c_2.j(editor, "editor");

        editor.putLong("timestamp", System.currentTimeMillis()); // reset remind date to today
        editor.putInt("launch_times", 0); // reset launch times
        // All three values go in one edit, and apply writes them asynchronously.
        editor.putBoolean("dialog_show_later", true);
        editor.apply();

        Objects.requireNonNull(reviewManager.b);
        Log.w("awesome_app_rating", "There's no completeListener for Google's in-app review.");
    }
}
