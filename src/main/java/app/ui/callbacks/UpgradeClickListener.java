/*
 * Handles the upgrade buttons of two screens, and the constructor decides which. The supergpt pro
 * constructor keeps its kind and finish listener. The read-more constructor sets kind 0 and
 * records whether the read-more screen was opened from the pro screen. onClick switches on kind
 * and casts target back to the activity type that constructor stored. Purchases go through
 * BillingManager with the finish listener as the result callback.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.view.View;

import com.dralador.basegpt.activities.ProActivity;
import com.dralador.basegpt.activities.ReadMoreActivity;

import app.handlers.ProFinishListener;
import billing.BillingManager;

/**
 * The upgrade buttons. On the supergpt pro screen (kind 2) the plan whose radio button is checked
 * is bought (its product ids are the ones the screen shows the prices of) and the screen closes
 * after the purchase (ProFinishListener). On the basegpt read-more screen: opened from
 * the pro screen it just closes (back to it), otherwise it opens the pro screen.
 */
public final class UpgradeClickListener implements View.OnClickListener {
    /**
     * Holds either activity type, and kind decides which cast onClick applies, so kind and target
     * type must match.
     */
    public final Object target;
    public final ProFinishListener finishListener;
    /**
     * Only the read-more constructor can set this; the pro constructor fixes it at false.
     */
    public final boolean fromPro;
    public final int kind;

    public UpgradeClickListener(com.dralador.supergpt.activities.ProActivity activity, ProFinishListener finishListener, int kind) {
        this.target = activity;
        this.finishListener = finishListener;
        this.fromPro = false;
        this.kind = kind;
    }

    public UpgradeClickListener(ReadMoreActivity activity, boolean fromPro) {
        this.target = activity;
        this.finishListener = null;
        this.fromPro = fromPro;
        this.kind = 0;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 2:
                com.dralador.supergpt.activities.ProActivity proActivity = (com.dralador.supergpt.activities.ProActivity) target;
                // The checked plan is bought (as basegpt's buy button, app.chat.DispatchClickListener
                // kind 1, does); with none checked nothing starts.
                if (proActivity.rdoProMonthly.isChecked()) {
                    // launchPurchase stores finishListener as the manager's callback. It receives
                    // onResult(true, productId) once handlePurchase has recorded the pro state.
                    BillingManager.getInstance().launchPurchase(proActivity, "sku_pro_monthly_talkgpt", finishListener);
                } else if (proActivity.rdoPro3Months.isChecked()) {
                    BillingManager.getInstance().launchPurchase(proActivity, "sku_pro_3_months_talkgpt", finishListener);
                } else if (proActivity.rdoProYearly.isChecked()) {
                    BillingManager.getInstance().launchPurchase(proActivity, "sku_pro_yearly_talkgpt", finishListener);
                }
                // The return keeps control from falling through into the default branch and its
                // ReadMoreActivity cast.
                return;
            default:
                ReadMoreActivity readMoreActivity = (ReadMoreActivity) target;
                if (fromPro) {
                    // Finishing returns to the pro screen underneath instead of stacking another
                    // one on top of it.
                    readMoreActivity.finish();
                } else {
                    readMoreActivity.startActivity(new Intent(readMoreActivity, ProActivity.class));
                }
        }
    }
}
