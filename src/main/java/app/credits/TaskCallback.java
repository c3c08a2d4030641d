/*
 * Serves three callback roles, chosen by which interface method is called, and first and second
 * hold the objects each role casts. c starts a purchase flow for the first returned product when
 * the billing response code is 0. k turns a query task into RemoteConfigModel JSON and falls back
 * to the manager's default config JSON on failure, on an empty result or on any exception. run
 * uses kind to choose between storing a value, handling a message dismissal and wrapping a
 * response.
 */
package app.credits;

import android.app.Activity;

import billing.BillingManager$Connection$SetupListener;

import com.dralador.basegpt.model.RemoteConfigModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

public final class TaskCallback implements i7.d_2, o2.k_2, yc.a_2 {
    public final int kind;
    public final Object first;
    public final Object second;

    @Override
    public final void c(com.android.billingclient.api.a_2 billingResult, List list) {
        BillingManager$Connection$SetupListener listener = (BillingManager$Connection$SetupListener) this.first;
        Activity activity = (Activity) this.second;
        // A nonzero code or an empty product list returns without launching anything and without
        // notifying the listener.
        if (billingResult.a_5 == 0) {
            // Start the purchase flow for the first product, using its first offer.
            Iterator iterator = ((ArrayList) list).iterator();
            if (iterator.hasNext()) {
                o2.j_2 product = (o2.j_2) iterator.next();
                o2.g_2.a_2 flowBuilder = new o2.g_2.a_2();
                o2.g_2.b_2.a_2 productBuilder = new o2.g_2.b_2.a_2();
                // Field b is taken from the first entry of product.h, so the product needs at
                // least one entry or get(0) throws.
                productBuilder.b = ((o2.j_2.d_2) product.h.get(0)).a;
                productBuilder.b(product);
                flowBuilder.b(p8.e_2.r(productBuilder.a()));
                o2.g_2 flowParams = flowBuilder.a();
                // The flow is launched through the billing client reached via the listener's
                // enclosing instances, on the given activity.
                listener.this$1.this$0.billingClient.k0(activity, flowParams);
            }
        }
    }

    @Override
    public final void k(i7.i_2 task) {
        FirestoreManager manager = (FirestoreManager) this.first;
        StringCallback callback = (StringCallback) this.second;
        // The catch covers the casts and the model conversion, so a failure while reading
        // documents still answers the callback with the default JSON.
        try {
            if (task.r()) {
                ArrayList list = new ArrayList();
                ca.p snapshot = (ca.p) task.n();
                ca.p.a_2 iterator = (ca.p.a_2) snapshot.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    ca.o_2 document = (ca.o_2) iterator.next();
                    RemoteConfigModel model = (RemoteConfigModel) document.c(RemoteConfigModel.class);
                    list.add(model);
                }
                // Every document is converted, but only the one at index 0 is sent. For example,
                // three documents yield JSON of the first, and zero documents yield the default.
                if (list.size() == 0) {
                    callback.onResult(manager.getDefaultConfigJson());
                } else {
                    RemoteConfigModel first = (RemoteConfigModel) list.get(0);
                    qb.h_2 json = new qb.h_2();
                    callback.onResult(json.g(first));
                }
            } else {
                callback.onResult(manager.getDefaultConfigJson());
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.onResult(manager.getDefaultConfigJson());
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Kind 2 only stores second into the field d of first.
            case 2:
                ((ya.g_2) this.first).d = (zb.e_2) this.second;
                return;
            case 3: {
                final ya.s_2 owner = (ya.s_2) this.first;
                final oa.n_2.a_2 dismissType = (oa.n_2.a_2) this.second;
                ya.j0_2 metricsLogger = owner.f;
                cb.h_2 message = owner.h;
                // The two logger calls run only when message.b.a_5 is false, and the listeners
                // below are notified either way.
                if (!message.b.a_5) {
                    metricsLogger.c.getId().g(new ka.i_2(metricsLogger, message, dismissType));
                    metricsLogger.d(message, "fiam_dismiss", false);
                }
                // Notify every registered dismiss listener on the shared executor.
                for (ya.k_2.b_2 listener : (Collection<ya.k_2.b_2>) metricsLogger.f.b.values()) {
                    ThreadPoolExecutor threadPoolExecutor = ya.k_2.f;
                    // Each listener is submitted as its own task, so notifications may run
                    // concurrently and in any order.
                    threadPoolExecutor.execute(new q3.h_2(listener, message, 8));
                }
                return;
            }
            default: {
                ya.y_2 owner = (ya.y_2) this.first;
                zb.b_2 response = (zb.b_2) this.second;
                zb.b_2 emptyResponse = ya.y_2.c;
                // Any kind other than 2 or 3 lands here and replaces owner.b with the response
                // wrapped by tc.h_2.h.
                owner.b = tc.h_2.h(response);
                return;
            }
        }
    }

    public TaskCallback(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
