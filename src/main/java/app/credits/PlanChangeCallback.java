/*
 * A string callback whose result is ignored: whatever arrives, it casts its target to
 * CreditManager and calls showBuyDialog.
 */
package app.credits;

/**
 * Called once the credits of a user whose plan changed have been saved; it refreshes the
 * balance shown by the CreditManager.
 */
public final class PlanChangeCallback implements StringCallback {
    /**
     * Must be a CreditManager, or onResult throws ClassCastException.
     */
    public final Object target;

    public PlanChangeCallback(Object target, int kind) {
        this.target = target;
    }

    @Override
    public final void onResult(String result) {
        ((CreditManager) target).showBuyDialog();
    }
}
