/*
 * Forwards the default display (ID 0) to t_2.a through the registered ob0 callback. This happens
 * once when f() registers the listener and again on each change to that display, until a()
 * unregisters it and clears the callback.
 */
package app.ads3;

import android.hardware.display.DisplayManager;
import android.view.Display;

import app.ads3.*;

public final class DisplayChangeMonitor implements DisplayManager.DisplayListener, q_2 {
    public ob0 callback;
    public final DisplayManager displayManager;

    public DisplayChangeMonitor(DisplayManager displayManager) {
        this.displayManager = displayManager;
    }

    @Override
    public final void f(ob0 callback) {
        this.callback = callback;
        // Registration happens before the first push, so a change arriving right after the initial
        // read is still delivered.
        this.displayManager.registerDisplayListener(this, pn1.D());
        t_2.a((t_2) callback.v, this.displayManager.getDisplay(0));
    }

    @Override
    public final void a() {
        this.displayManager.unregisterDisplayListener(this);
        this.callback = null;
    }

    @Override // android.hardware.display.DisplayManager.DisplayListener
    public final void onDisplayAdded(int i) {
    }

    @Override // android.hardware.display.DisplayManager.DisplayListener
    public final void onDisplayChanged(int i) {
        // Other display IDs, and events arriving after a() cleared the callback, are ignored.
        // Reading the field once into current makes the check and the call use the same value.
        ob0 current = this.callback;
        if (current == null || i != 0) {
            return;
        }
        Display display = this.displayManager.getDisplay(0);
        t_2.a((t_2) current.v, display);
    }

    @Override // android.hardware.display.DisplayManager.DisplayListener
    public final void onDisplayRemoved(int i) {
    }
}
