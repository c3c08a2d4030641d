/*
 * Runs a one-time setup against the application context and also acts as a small callback object
 * for three interfaces. a() guards the setup with the shared flag u on he.z.G. The first pass
 * registers activity lifecycle callbacks and an HDMI audio plug receiver, caches the UI mode
 * service, window service and display density in static fields, and starts the xh1 watcher once
 * behind its own b flag. f and e_4 only use the context field, which the setup also copies onto
 * the static instance.
 */
package app.credits;

import android.app.Application;
import android.app.UiModeManager;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.WindowManager;

import app.ads3.b01;
import app.ads3.bi1;
import app.ads3.fi1;
import app.ads3.mi1;
import app.ads3.ni1;
import app.ads3.oi0;
import app.ads3.pk0;
import app.ads3.wh1;
import app.ads3.xh1;
import app.ads3.yh1;
import app.ads3.ym;

public final class AppInitializer implements i7.f, pk0, b01 {
    public static final AppInitializer instance = new AppInitializer();
    public Context context;

    public AppInitializer(Context context) {
        this.context = context;
    }

    /**
     * Leaves context null, so it must be assigned before a() or f() is called, since both
     * dereference it.
     */
    public AppInitializer() {

    }

    @Override
    public void f(Object unused) {
        AppUtils.putBoolean(context, "isUserSaved", true);
    }

    @Override
    public void e_4(Object params) {
        ((oi0) params).k(context);
    }

    @Override
    public Object a() {
        // Once u is true, later calls return TRUE at once without touching context.
        o2.b0 state = he.z.G;
        Boolean activated;
        if (state.u) {
            activated = Boolean.TRUE;
        } else {
            Context applicationContext = this.context.getApplicationContext();
            ym.y(applicationContext, "Application Context cannot be null");
            // One-time activation bound to the application context
            if (!state.u) {
                // Setting u before the registrations means a later call finds it set even if a
                // step below throws.
                state.u = true;
                fi1 observerHost = fi1.b();
                Handler handler = new Handler();
                observerHost.b = new wh1(handler, applicationContext, observerHost);
                yh1 lifecycleCallbacks = yh1.x;
                boolean isApplication = applicationContext instanceof Application;
                // Lifecycle callbacks can only be registered on an Application; for any other
                // context both registrations are skipped, but the rest of the setup still runs.
                if (isApplication) {
                    ((Application) applicationContext).registerActivityLifecycleCallbacks(lifecycleCallbacks);
                }
                ym.X = (UiModeManager) applicationContext.getSystemService("uimode");
                mi1.c = applicationContext.getResources().getDisplayMetrics().density;
                mi1.a = (WindowManager) applicationContext.getSystemService("window");
                IntentFilter filter = new IntentFilter("android.media.action.HDMI_AUDIO_PLUG");
                applicationContext.registerReceiver(new ni1(), filter);
                // Copies the application context onto the static instance, so code holding only
                // the singleton gets a context.
                instance.context = applicationContext.getApplicationContext();
                xh1 watcher = xh1.e;
                if (!watcher.b) {
                    bi1 callbacks = watcher.c;
                    if (isApplication) {
                        ((Application) applicationContext).registerActivityLifecycleCallbacks(callbacks);
                    }
                    bi1 watcherCallbacks = watcher.c;
                    watcherCallbacks.w = watcher;
                    watcherCallbacks.u = true;
                    watcherCallbacks.b(watcherCallbacks.v = watcherCallbacks.d());
                    watcher.d = watcher.c.v;
                    watcher.b = true;
                }
            }
            // Always true here, since either this call or an earlier one has set it.
            activated = state.u;
        }
        return activated;
    }
}
