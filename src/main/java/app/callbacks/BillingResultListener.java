/*
 * Builds a new MainTaskHandler for each result from the CreditManager target and its activity,
 * then hands it the string unchanged; the target must be a CreditManager.
 */
package app.callbacks;

import app.credits.CreditManager;
import app.credits.MainTaskHandler;
import app.credits.StringCallback;

/**
 * Receives the user's credits read again by CreditManager.syncCredits (kind 0) and handles them
 * as the first read of the image generator does.
 */
public final class BillingResultListener implements StringCallback {
    public final Object target;

    public BillingResultListener(Object target, int kind) {
        this.target = target;
    }

    @Override
    public final void onResult(String result) {
        CreditManager manager = (CreditManager) target;
        // A null result is passed on as it is.
        new MainTaskHandler(manager, manager.activity).onResult(result);
    }
}
