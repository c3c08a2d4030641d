/*
 * Bridges Android's dismiss event to a PromoCallback, so every dismissal of the dialog, whatever
 * caused it, calls onPromoClosed once.
 */
package app.credits;

import android.content.DialogInterface;

/**
 * Tells the promo dialog's callback that the dialog went away.
 */
public final class PromoDismissListener implements DialogInterface.OnDismissListener {
    public final PromoCallback callback;

    public PromoDismissListener(PromoCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        callback.onPromoClosed();
    }
}
