/*
 * Bridges two asynchronous results. g turns a remote configuration query into a string for a text
 * listener, and d starts a purchase flow for the first product returned by a product query. Each
 * method casts owner and listener to different types, so an instance serves only the path it was
 * built for.
 */
package app.core;

import android.app.Activity;

import app.billing.BillingManager;

import com.dralador.basegpt.model.RemoteConfigModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class ConfigCallback implements v2.j_2, OnCompleteListener {

    public final Object owner;
    public final Object listener;

    public ConfigCallback(Object owner, Object listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void g(Task task) {
        FirestoreLogger firestoreNotifier = (FirestoreLogger) owner;
        TextResultListener adRequestListener = (TextResultListener) listener;
        Objects.requireNonNull(firestoreNotifier);
        try {
            if (task.r()) {
                List<RemoteConfigModel> list = new ArrayList<>();
                fa.p querySnapshot = (fa.p) task.n();
                for (fa.o_2 document : querySnapshot) {
                    RemoteConfigModel apiConf = (RemoteConfigModel) document.c(RemoteConfigModel.class);
                    list.add(apiConf);
                }
                // The listener receives getDefaultConfig() when there are no documents, when the
                // task fails, or when any exception is thrown; with several documents only the
                // first is used.
                if (list.size() == 0) {
                    adRequestListener.onTextReceived(firestoreNotifier.getDefaultConfig());
                    return;
                }
                String str = new tb.h_2().g(list.get(0));
                adRequestListener.onTextReceived(str);
            } else {
                adRequestListener.onTextReceived(firestoreNotifier.getDefaultConfig());
            }
        } catch (Exception e) {
            e.printStackTrace();
            adRequestListener.onTextReceived(firestoreNotifier.getDefaultConfig());
        }

    }


    @Override
    public final void d(v2.f_2 billingResult, List list) {
        BillingManager.SetupListener.ProductsListener queryListeners = (BillingManager.SetupListener.ProductsListener) owner;
        Activity activity = (Activity) listener;
        Objects.requireNonNull(queryListeners);
        // Stops silently on a non-zero code or an empty list; only the first product is used, with
        // the a value of its first h entry.
        if (billingResult.a != 0) return;
        Iterator it = ((ArrayList) list).iterator();
        if (!it.hasNext()) return;

        v2.i_2 currentDetails = (v2.i_2) it.next();
        v2.e_2.a_2 flowParamsBuilder = new v2.e_2.a_2();
        v2.e_2.b_2.a_2 productDetailsBuilder = new v2.e_2.b_2.a_2();
        productDetailsBuilder.b = ((v2.i_2.d_2) currentDetails.h.get(0)).a;
        productDetailsBuilder.b(currentDetails);
        flowParamsBuilder.b(s8.e_2.p(productDetailsBuilder.a()));
        v2.e_2 flowParams = flowParamsBuilder.a();
        v2.f_2 launchResult = queryListeners.inner.owner.billingClient.l0(activity, flowParams);
        // productDetails is stored only when the launch returns 0, so a failed launch keeps the
        // earlier value.
        if (launchResult.a != 0) return;
        queryListeners.inner.owner.productDetails = currentDetails;
    }
}
