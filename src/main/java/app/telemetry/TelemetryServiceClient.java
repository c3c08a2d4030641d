/*
 * Connection object for the client telemetry service, built by TelemetryClientFactory with the u_2
 * options. It supplies the service action and interface descriptor and a Bundle carrying the
 * options' api value, and it turns the returned binder into a TelemetryServiceProxy.
 */
package app.telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import e6.i_2;

import f6.f;
import f6.u_2;

import java.util.Objects;

public final class TelemetryServiceClient extends f {
    public final u_2 options;

    public TelemetryServiceClient(Context context, Looper looper, f6.c_2 callbacks,
                                  u_2 clientOptions, e6.c_2 handler, i_2 settings) {
        super(context, looper, 270, callbacks, handler, settings);
        this.options = clientOptions;
    }

    @Override
    public final Bundle t() {
        u_2 opts = this.options;
        // Throws NullPointerException when the client was built without options; a null u leaves
        // the bundle empty rather than holding a null api entry.
        Objects.requireNonNull(opts);
        Bundle bundle = new Bundle();
        if (opts.u != null) {
            bundle.putString("api", opts.u);
        }
        return bundle;
    }

    @Override
    public final String x() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final String w() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final int e() {
        return 203400000;
    }

    @Override
    public final c6.d_2[] r() {
        return t6.d_2.b;
    }

    @Override
    public final IInterface o(IBinder binder) {
        if (binder == null) {
            return null;
        }
        // This descriptor must match the one w() returns. An in-process proxy already attached to
        // the binder is reused; otherwise a new proxy wraps the binder.
        IInterface local = binder.queryLocalInterface(
                "com.google.android.gms.common.internal.service.IClientTelemetryService");
        if (!(local instanceof TelemetryServiceProxy)) {
            return new TelemetryServiceProxy(binder);
        }
        return (TelemetryServiceProxy) local;
    }

    @Override
    public final boolean y() {
        return true;
    }
}
