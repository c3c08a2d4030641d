/*
 * Lets one object serve either as a Firestore query listener or as a StringCallback, with kind
 * choosing the behaviour. On query completion it turns each document into an ArtStyle and gives
 * target, used as a StringCallback, a JSON list, or null on failure. As a StringCallback with kind
 * 0 it opens the buy dialog of target, used as a CreditManager.
 */
package app.credits;

import android.util.Log;


import com.dralador.basegpt.model.ArtStyles;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

@SuppressWarnings({ "rawtypes", "unchecked" })
public final class DataCallbackAdapter
implements StringCallback, OnCompleteListener
{
    public final int kind;
    public final Object target;

    @Override
    public final void onComplete(Task task)
    {
        StringCallback callback;

        // target is cast to StringCallback whatever kind is, so a listener instance must be built
        // with a callback as target.
        callback = (StringCallback)target;

        if (task.isSuccessful())
        {
            final List<ArtStyles.ArtStyle> result;

            Iterator<QueryDocumentSnapshot> iter;

            iter = ((QuerySnapshot)task.getResult()).iterator();
            result = new ArrayList<>();

            while (iter.hasNext())
                result.add(iter.next().toObject(ArtStyles.ArtStyle.class));

            // A successful query with no documents still reaches this line, so the callback gets
            // "[]" rather than null.
            callback.onResult(new Gson().toJson(result));
            return;
        }

        Log.e("FirestoreManager", "Error getting documents.", task.getException());
        callback.onResult(null);
    }

    @Override
    public final void onResult(String s)
    {
        CreditManager credit_manager;

        // Only kind 0 does anything; other kinds ignore the result, and s is never read.
        switch (kind)
        {
            case 0:
            credit_manager = (CreditManager)target;
            credit_manager.showBuyDialog();
            break;

        }
    }

    public DataCallbackAdapter(Object target, int kind)
    {
        this.kind = kind;
        this.target = target;
    }
}
