/*
 * Client class that sends telemetry messages through the inherited d6.c_2 machinery. The static
 * API, named ClientTelemetry.API, carries TelemetryClientFactory, which creates
 * TelemetryServiceClient connections; sendTelemetry wraps a t_2 in an r_2 and hands it on as an
 * i_2 task.
 */
package app.telemetry;

import android.content.Context;

import e6.l_2;

import f6.t_2;
import f6.u_2;

import g.r_2;

import i7.i_2;

public final class TelemetryClient extends d6.c_2<u_2> {
    public static final d6.a_2<u_2> API;

    public static final TelemetryClientFactory FACTORY;

    static {
        d6.a_2.g_2 options = new d6.a_2.g_2<>();
        // FACTORY is assigned before API is built because the API constructor takes it.
        FACTORY = new TelemetryClientFactory();
        API = new d6.a_2<>("ClientTelemetry.API", FACTORY, options);
    }

    public final i_2<Void> sendTelemetry(t_2 message) {
        l_2.a_2 b = new l_2.a_2();
        b.c = new c6.d_2[]{t6.d_2.a};
        b.b = false;
        b.a = new r_2(message);
        return c(2, b.a());
    }

    public TelemetryClient(Context context) {
        super(context, API, u_2.v, d6.c_2.a_2.c);
    }
}
