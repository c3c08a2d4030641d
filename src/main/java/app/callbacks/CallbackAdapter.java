package app.callbacks;

import android.util.Log;

import com.dralador.basegpt.model.InappPackagesModel;

import java.util.ArrayList;
import java.util.List;

import app.credits.CreditManager;
import app.credits.StringCallback;

/**
 * Credits callbacks chosen by kind. As a StringCallback, kind 1 refreshes the balance of the
 * CreditManager target once its new credits are saved. As the listener of the InappPackages read
 * (kind 2), it hands the packages as JSON to the StringCallback target, or null on failure.
 */
public final class CallbackAdapter implements StringCallback, i7.d_2 {
    public final Object target;

    public CallbackAdapter(Object target, int kind) {
        this.target = target;
    }

    @Override
    public final void onResult(String result) {
        ((CreditManager) target).showBuyDialog();
    }

    @Override
    public final void k(i7.i_2 task) {
        StringCallback callback = (StringCallback) target;
        if (task.r()) {
            List<InappPackagesModel> packages = new ArrayList<>();
            for (ca.o_2 document : (ca.p) task.n()) {
                packages.add(document.c(InappPackagesModel.class));
            }
            callback.onResult(new qb.h_2().g(packages));
        } else {
            Log.e("FirestoreManager", "Error getting documents.", task.m());
            callback.onResult(null);
        }
    }
}
