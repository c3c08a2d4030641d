/*
 * Serves several unrelated callback roles through three untyped fields whose meaning depends on
 * which constructor created the object: an entry-list builder in build(), a drawable converter in
 * c(), adapter result and failure callbacks in f() and n(), and forwarders in h(), l_3() and
 * e_4(). Each method casts the fields to the types its own role expects, so calling a method on an
 * instance built for another role can fail with ClassCastException.
 */
package app.ads3;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.RemoteException;

import java.lang.ref.WeakReference;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import app.ads3.*;

public final class AdResponseHandler implements f3.b_2, o5.e_2, ba1, w6.nf {
    public Object listener;
    public Object callback;
    public Object delegate;

    public AdResponseHandler(Object listener, Object callback, Object delegate) {
        this.listener = listener;
        this.callback = callback;
        this.delegate = delegate;
    }

    /**
     * Can succeed only once: listener is nulled after a successful build, so a second call hits
     * the check below, while a thrown failure leaves the list in place. If delegate holds an ID,
     * some entry's b must equal it; for example, ID 7 passes with entries 3 and 7, but an empty
     * list throws. A null ID skips the check. The list is passed on as an unmodifiable view.
     */
    public final c12 build() throws GeneralSecurityException {
        if (this.listener == null) {
            throw new IllegalStateException("cannot call build() twice");
        }
        Integer num = (Integer) this.delegate;
        if (num != null) {
            int intValue = num.intValue();
            Iterator it = ((ArrayList) this.listener).iterator();
            while (true) {
                if (!it.hasNext()) {
                    throw new GeneralSecurityException("primary key ID is not present in entries");
                }
                if (((b12) it.next()).b == intValue) {
                    break;
                }
            }
        }
        c12 keyset = new c12((y02) this.callback, Collections.unmodifiableList((ArrayList) this.listener), (Integer) this.delegate);
        this.listener = null;
        return keyset;
    }

    @Override
    public final t2.v_2 c(t2.v_2 resource, r2.h_2 options) {
        // The content of a BitmapDrawable is wrapped again together with listener as u2.c_2 and
        // converted by callback. An e3.c_2 resource goes to delegate unchanged, and any other
        // drawable yields null.
        Drawable drawable = (Drawable) resource.get();
        if (drawable instanceof BitmapDrawable) {
            return ((f3.b_2) this.callback).c(a3.e_2.d(((BitmapDrawable) drawable).getBitmap(), (u2.c_2) this.listener), options);
        }
        if (drawable instanceof e3.c_2) {
            return ((f3.b_2) this.delegate).c(resource, options);
        }
        return null;
    }

    @Override
    public final Object f(Object obj) {
        // A null ad reports the failure to listener and returns null. Otherwise the ad is stored
        // on delegate before listener.h() is called. A yx over callback is returned even if that
        // call throws RemoteException, which is only logged.
        o5.p ad = (o5.p) obj;
        if (ad == null) {
            r40.g("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
            try {
                ((ix) this.listener).s("Adapter returned null.");
                return null;
            } catch (RemoteException e) {
                r40.e("", e);
                return null;
            }
        }
        try {
            ((xx) this.delegate).w = ad;
            ((ix) this.listener).h();
        } catch (RemoteException e) {
            r40.e("", e);
        }
        return new yx((cw) this.callback);
    }

    @Override
    public final void h(Object obj) {
        w6.gg response = (w6.gg) obj;
        // Combines listener with the response's v value into a request and hands it to delegate
        // along with callback.
        w6.wf request = new w6.wf((e9.c_2) this.listener, response.v);
        ((mb.d_2) this.delegate).h(request, (w6.ve) this.callback);
    }

    @Override
    public final void l_3(String str) {
        ((w6.ve) this.callback).d(f9.i_2.a(str));
    }

    @Override
    public final void n(c5.b_2 error) {
        // A RemoteException from listener is logged and not rethrown, as in f().
        try {
            ((ix) this.listener).u(error.a());
        } catch (RemoteException e) {
            r40.e("", e);
        }
    }

    /**
     * The first argument goes to delegate, not to listener as in the three-argument constructor,
     * so callers must keep this order.
     */
    public AdResponseHandler(Object delegate, Object listener, Object callback, androidx.activity.result.c_2 ignored) {
        this.listener = listener;
        this.callback = callback;
        this.delegate = delegate;
    }

    public AdResponseHandler(q9_2 source) {
        this.listener = (u40) source.v;
        this.callback = (Context) source.w;
        this.delegate = (WeakReference) source.x;
    }

    /**
     * Starting state for build(): an empty entry list, y02.b as callback, and no ID, which skips
     * the ID check.
     */
    public AdResponseHandler() {
        this.listener = new ArrayList();
        this.callback = y02.b;
        this.delegate = null;
    }

    public AdResponseHandler(bt0 callback, ud1 delegate, eg1 listener) {
        this.listener = listener;
        this.callback = callback;
        this.delegate = delegate;
    }

    /**
     * Only 2 and 3 give distinct results; 1, 4, 5 and every other input share one result.
     */
    public static String typeToString(int i) {
        if (i == 1) {
            return "";
        }
        if (i == 2) {
            return "bb";
        }
        if (i == 3) {
            return "cc";
        }
        if (i == 4) {
            return "";
        }
        return i != 5 ? "" : "";
    }

    @Override
    public final void e_4(Object obj) {
        ((rf2) obj).n((i8_2) this.callback);
    }
}
