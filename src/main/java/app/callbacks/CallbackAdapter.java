/*
 * Serves two callback roles, and the method called decides the target's type: CreditManager for
 * onResult, StringCallback for onComplete. A target of the other type throws ClassCastException.
 */
package app.callbacks;

import android.util.Log;

import com.dralador.basegpt.model.InappPackagesModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import app.credits.CreditManager;
import app.credits.StringCallback;

/**
 * Credits callbacks chosen by kind. As a StringCallback, kind 1 refreshes the balance of the
 * CreditManager target once its new credits are saved. As the listener of the InappPackages read
 * (kind 2), it hands the packages as JSON to the StringCallback target, or null on failure.
 */
public final class CallbackAdapter implements StringCallback, OnCompleteListener {
    public final Object target;

    public CallbackAdapter(Object target, int kind) {
        this.target = target;
    }

    /**
     * The result string is not read.
     */
    @Override
    public final void onResult(String result) {
        ((CreditManager) target).showBuyDialog();
    }

    @Override
    public final void onComplete(Task task) {
        StringCallback callback = (StringCallback) target;
        // On success, every document in the query result is converted with toObject and the list
        // is serialized to JSON; two documents give a two-element array, and none give an empty
        // one.
        if (task.isSuccessful()) {
            List<InappPackagesModel> packages = new ArrayList<>();
            for (QueryDocumentSnapshot document : (QuerySnapshot) task.getResult()) {
                packages.add(document.toObject(InappPackagesModel.class));
            }
            callback.onResult(new Gson().toJson(packages));
        } else {
            Log.e("FirestoreManager", "Error getting documents.", task.getException());
            callback.onResult(null);
        }
    }
}
