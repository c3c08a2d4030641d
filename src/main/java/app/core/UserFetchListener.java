/*
 * Adapts three callback styles onto one stored target, whose type depends on the method used. As a
 * task listener, it turns the first queried document into a UserCreditsModel and passes its JSON
 * on, or null when there is none. As a function, it fails a TaskCompletionSource. As a
 * TextResultListener, it refreshes a PurchaseCreditsListener's credits view.
 */
package app.core;

import android.util.Log;

import com.dralador.basegpt.model.UserCreditsModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;

public final class UserFetchListener implements TextResultListener, OnCompleteListener, cd.c_2 {
    public final Object target;

    @Override
    public final Object a(Object obj) {
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.target;
        Throwable th = (Throwable) obj;
        // Throwables that are not Exceptions are wrapped in a RuntimeException, because the
        // completion source accepts only an Exception.
        if (th instanceof Exception) {
            taskCompletionSource.a((Exception) th);
        } else {
            taskCompletionSource.a(new RuntimeException(th));
        }
        return jd.d_2.a;
    }

    @Override
    public final void g(Task task) {
        TextResultListener callback = (TextResultListener) this.target;
        // Both an empty result and a failed query end with onDataReady(null).
        if (task.r()) {
            ArrayList arrayList = new ArrayList();
            fa.p.a_2 iterator = (fa.p.a_2) ((fa.p) task.n()).iterator();
            if (iterator.hasNext()) {
                arrayList.add((UserCreditsModel) ((fa.o_2) iterator.next()).c(UserCreditsModel.class));
                callback.onDataReady(new tb.h_2().g(arrayList.get(0)));
                return;
            }
        } else {
            Log.e("FirestoreManager", "Error getting documents.", task.m());
        }
        callback.onDataReady(null);
    }

    public UserFetchListener(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onDataReady(String json) {
        ((PurchaseCreditsListener) this.target).creditsHolder.updateCreditsView();
    }
}
