/*
 * Runnable that recomputes CreditManager.remainingCredits from its userCredits and shows the
 * number when a screen with a credits label is attached.
 */
package androidx.appcompat.widget;

import app.credits.CreditManager;

/**
 * Kind 2: the user's credits were read or saved, so the balance is
 * recomputed (monthly plus extra credits) and shown in the image generator.
 */
public final class a1_2 implements Runnable {
    public final Object target;

    public a1_2(Object target, int kind) {
        this.target = target;
    }

    @Override
    public final void run() {
        CreditManager manager = (CreditManager) target;
        // Sum of monthly and extra credits; for example, 20 this month plus 5 extra gives 25.
        // userCredits must be non-null.
        manager.remainingCredits = manager.userCredits.totalCreditsThisMonth + manager.userCredits.extraCredits;
        // The activity and its creditsText may both be absent; then only the field is updated.
        if (manager.activity != null && manager.activity.creditsText != null) {
            manager.activity.creditsText.setText(String.valueOf(manager.remainingCredits));
        }
    }
}
