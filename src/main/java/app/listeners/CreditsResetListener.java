/*
 * Ignores the result string: every call casts target to CreditManager and runs showBuyDialog, so
 * target must be a CreditManager.
 */
package app.listeners;

import app.credits.CreditManager;
import app.credits.StringCallback;

/**
 * Called once the credits reset at the end of a billing period have been saved; it refreshes
 * the balance shown by the CreditManager.
 */
public final class CreditsResetListener implements StringCallback {
    public final Object target;

    public CreditsResetListener(Object target, int kind) {
        this.target = target;
    }

    @Override
    public final void onResult(String result) {
        ((CreditManager) target).showBuyDialog();
    }
}
