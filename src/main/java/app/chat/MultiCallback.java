package app.chat;

import android.os.Handler;
import android.os.Looper;

import bb.x0_2;

import com.dralador.supergpt.activities.MainActivity;
import com.inmobi.media.ef;
import com.inmobi.media.eo;

import app.core.AdRequestListener;
import app.util.TextListener;

import java.util.List;
import java.util.Objects;

/**
 * The owner type depends on the entry point: a() needs bb.m0_2, h() needs x0_2,
 * onVisibilityChanged needs ef, and onResult needs the owner picked by kind. A mismatch throws
 * ClassCastException.
 */
public final class MultiCallback implements AdRequestListener, TextListener, cd.c_2, gb.a_2.a_3, eo.c_2 {

    public final int kind;
    public final Object owner;

    @Override
    public final Object a(Object obj) {
        bb.m0_2 repository = (bb.m0_2) owner;
        bc.b_2 chatMessage = (bc.b_2) obj;

        xc.h_2 result;
        // When M() holds, the message is wrapped and returned at once, with no lookup through
        // repository.g.
        if (chatMessage.M()) {
            result = xc.h_2.h(chatMessage);
        } else {
            bb.b0_2 remoteDataSource = repository.g;

            String fullMessage;
            // The result of s.g.b on N() picks which part of the message supplies the string that
            // keys are compared with.
            if (s.g.b(chatMessage.N(), 1)) {
                fullMessage = chatMessage.Q().K();
            } else {
                fullMessage = chatMessage.L().K();
            }

            xc.h_2 source = remoteDataSource.a();
            android.support.v4.media.a_2 sourceMapper = android.support.v4.media.a_2.a;
            jd.n_2 mapped = new jd.n_2<>(source, sourceMapper);
            xc.l_2 observable;
            if ((Object) mapped instanceof fd.d_2) {
                observable = ((fd.d_2) (Object) mapped).a();
            } else {
                observable = new jd.v_2<>(mapped);
            }
            int bufferSize = xc.d_2.a;
            x.d_2.h(Integer.MAX_VALUE, "maxConcurrency");
            x.d_2.h(bufferSize, "bufferSize");
            xc.l_2 flattened;
            if (observable instanceof fd.h_2) {
                Object value = ((fd.h_2) observable).call();
                // A null from call() becomes kd.d_2.a instead of being wrapped.
                flattened = value == null ? kd.d_2.a : new kd.m_2<>(value);
            } else {
                flattened = new kd.f_2<>(observable, bufferSize);
            }
            androidx.recyclerview.widget.b_2 keyMapper = androidx.recyclerview.widget.b_2.a;
            kd.k_2 keys = new kd.k_2<>(flattened, keyMapper);
            // A null fullMessage throws here while the chain is being built, not later when it
            // runs.
            Objects.requireNonNull(fullMessage, "element is null");
            ed.a_2.e_2 predicate = new ed.a_2.e_2<>(fullMessage);
            kd.c_2 matchingKeys = new kd.c_2<>(keys, predicate);
            ld.a_2 anyMatch = new ld.a_2<>(matchingKeys);
            Objects.requireNonNull(Boolean.FALSE, "value is null");
            ld.c_2 fallback = new ld.c_2<>();
            ed.a_2.g fallbackFunction = new ed.a_2.g<>(fallback);
            ld.d_2 withFallback = new ld.d_2<>(anyMatch, fallbackFunction);
            bb.z_2 sideEffect = new bb.z_2(chatMessage, 1);
            ld.b_2 withSideEffect = new ld.b_2<>(withFallback, sideEffect);
            u9.a_2 filter = u9.a_2.b;
            jd.f_2 filtered = new jd.f_2<>(withSideEffect, filter);
            k9.a_2 resultMapper = new k9.a_2(chatMessage, 3);
            result = new jd.n_2<>(filtered, resultMapper);
        }
        return result;
    }


    @Override
    public final void onResult(String str) {
        // processQuery and processResult run on the calling thread. Only the follow-up work is
        // moved to the main or UI thread.
        switch (kind) {
            case 0:
                ((ChatScreenController) owner).processQuery(str);
                new Handler(Looper.getMainLooper()).post(new DeferredTask((ChatScreenController) owner, str, 0));
                return;

            default:
        MainActivity mainActivity = (MainActivity) owner;
        mainActivity.processResult(str);
        mainActivity.runOnUiThread(new TextUpdater(mainActivity,str,1));
    }
    }

    public MultiCallback(Object obj , int k) {
        this.kind = k;

        this.owner = obj;
    }

    @Override
    public final void h(gb.b_2 provider) {
        x0_2 holder = (x0_2) owner;
        // Replaces whatever holder.a held before with a fresh value from the provider.
        holder.a = provider.get();


    }

    @Override
    public final void onVisibilityChanged(List list, List list2) {
        ef.a((ef) owner, list, list2);
    }

}
