package app.credits;

import android.view.View;

import com.dralador.supergpt.activities.ProActivity;

import billing.BillingManager;
import billing.ResultCallback;

/**
 * The upgrade button of the pro screen (kind 2): buys the plan whose radio button is checked; the
 * callback hears the result (ProFinishListener closes the screen after a purchase).
 */
public final class UpgradeClickListener implements View.OnClickListener {
    public final ProActivity activity;
    public final ResultCallback callback;
    public final int kind;

    public UpgradeClickListener(ProActivity activity, ResultCallback callback, int kind) {
        this.activity = activity;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        String productId;
        if (activity.rdoProMonthly.isChecked()) {
            productId = "sku_pro_monthly_talkgpt";
        } else if (activity.rdoPro3Months.isChecked()) {
            productId = "sku_pro_3_months_talkgpt";
        } else {
            productId = "sku_pro_yearly_talkgpt";
        }
        BillingManager.getInstance().launchPurchase(activity, productId, callback);
    }
}
