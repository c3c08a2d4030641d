/*
 * Factory the telemetry API uses to build a TelemetryServiceClient from the connection arguments
 * it receives.
 */
package app.telemetry;

import android.content.Context;
import android.os.Looper;

import e6.i_2;

import f6.u_2;

public final class TelemetryClientFactory extends d6.a_2.a_3 {
    @Override
    public final d6.a_2.f b(Context context, Looper looper, f6.c_2 callbacks,
                        Object extras, e6.c_2 handler, i_2 settings) {
        // extras must be a u_2; any other type fails this cast.
        return new TelemetryServiceClient(context, looper, callbacks, (u_2) extras, handler, settings);
    }
}
