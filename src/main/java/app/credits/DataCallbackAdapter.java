package app.credits;

import android.util.Log;


import com.dralador.basegpt.model.ArtStyles;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

@SuppressWarnings({ "rawtypes", "unchecked" })
public final class DataCallbackAdapter
implements StringCallback, i7.d_2
{
    public final int kind;
    public final Object target;

    @Override
    public final void k(i7.i_2 task)
    {
        StringCallback callback;

        callback = (StringCallback)target;

        if (task.r())
        {
            final List<ArtStyles.ArtStyle> result;

            Iterator<ca.o_2> iter;

            iter = ((ca.p)task.n()).iterator();
            result = new ArrayList<>();

            while (iter.hasNext())
                result.add((ArtStyles.ArtStyle)iter.next().c(ArtStyles.ArtStyle.class));

            callback.onResult(new qb.h_2().g(result));
            return;
        }

        Log.e("FirestoreManager", "Error getting documents.", task.m());
        callback.onResult(null);
    }

    @Override
    public final void onResult(String s)
    {
        CreditManager credit_manager;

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
