/*
 * Connects Firestore query completion and string callbacks for the credit flow. onComplete
 * converts the first document of a successful query into UserCreditsModel JSON and hands it to a
 * StringCallback target, or hands it null on failure or an empty result. onResult uses kind either
 * to parse credit settings and fetch the user's credits with a BillingResultListener, or to show
 * the buy dialog through a PurchaseHandler.
 */
package app.credits;

import android.util.Log;

import com.dralador.basegpt.model.CreditSettingsModel;
import com.dralador.basegpt.model.UserCreditsModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.gson.Gson;

import app.callbacks.BillingResultListener;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Objects;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * kind selects the branch in onResult(). The other methods always read target as one fixed
 * type.
 */
public final class TaskHandler implements StringCallback, OnCompleteListener {
    public final int kind;
    public final Object target;

    public TaskHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    @Override
    public void onResult(String s) {
        // Kinds other than 0 and 1 fall through and do nothing.
        switch (kind) {
            case 0: {
                CreditManager _this = (CreditManager) target;
                Gson mapper = new Gson();
                // Same parsing as CallbackAdapter.onResult, but the credit fetch continues with a
                // BillingResultListener instead of a MainTaskHandler.
                _this.creditSettings = mapper.fromJson(s, CreditSettingsModel.class);
                FirestoreManager.getInstance().fetchUserCredits(_this.userEmail, new BillingResultListener(_this, 0));
                return;
            }
            case 1: {
                PurchaseHandler _this = (PurchaseHandler) target;
                _this.creditManager.showBuyDialog();
                return;
            }
        }
    }

    @Override
    public void onComplete(Task task2) {
        // Here target is read as a StringCallback, unlike onResult, which reads it as a
        // CreditManager or PurchaseHandler.
        StringCallback stringCallback = (StringCallback) target;
        {
            if (task2.isSuccessful()) {
                final ArrayList<UserCreditsModel> creditsModelList = new ArrayList<>();
                final QuerySnapshot querySnapshot = (QuerySnapshot) task2.getResult();
                // The loop returns after its first pass, so with three matching documents only the
                // first is converted and sent.
                for (QueryDocumentSnapshot document : querySnapshot) {
                    creditsModelList.add(document.toObject(UserCreditsModel.class));
                    UserCreditsModel creditsModel = creditsModelList.get(0);
                    Gson objectMapper = new Gson();

                    stringCallback.onResult(objectMapper.toJson(creditsModel));
                    return;
                }
            } else {
                Log.e("FirestoreManager", "Error getting documents.", task2.getException());
            }
            // Reached on query failure or an empty snapshot, so the callback must accept null.
            stringCallback.onResult(null);
        }
    }
}
