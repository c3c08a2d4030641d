/*
 * Reaches the assistant activity through the listener's activity field. The drawer menu must
 * contain nav_remove_ads and the layout must contain titleNavHeader, or the run fails with
 * NullPointerException.
 */
package androidx.activity;

import android.widget.TextView;

import com.dralador.supergpt.R;

import app.handlers.AssistantPurchaseListener;

/**
 * Kind 6: after the no-ads purchase the assistant's drawer drops "remove
 * ads" and its header says "no ads".
 */
public final class g_2 implements Runnable {
    public final Object target;

    public g_2(Object target, int kind) {
        this.target = target;
    }

    @Override
    public final void run() {
        AssistantPurchaseListener listener = (AssistantPurchaseListener) target;
        listener.activity.navigationView.getMenu().findItem(R.id.nav_remove_ads).setVisible(false);
        ((TextView) listener.activity.findViewById(R.id.titleNavHeader)).setText(" " + listener.activity.getString(R.string.no_ads));
    }
}
