/*
 * Dispatches a click by kind: kind 0 starts speech recognition on a ChatScreenController, kind 1
 * launches the yearly pro purchase through BillingManager from a ProActivity, and any other kind
 * hides MainActivity's speech layout.
 */
package app.chat;

import android.view.View;

import com.dralador.basegpt.activities.ProActivity;
import com.dralador.supergpt.activities.MainActivity;

import billing.BillingManager;

public final class ClickActionListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ((ChatScreenController) target).startSpeechRecognition();
                return;
            case 1 :
                ProActivity proActivity = (ProActivity) target;
                BillingManager.getInstance().launchPurchase(proActivity, "pro_yearly", proActivity.billingHelper);
                return;

            // Every kind other than 0 and 1 lands here, so the target must be a MainActivity or
            // the cast throws ClassCastException.
            default:
                MainActivity mainActivity = (MainActivity) target;
                mainActivity.hideSpeechLayout();
                return;
        }
    }


    public ClickActionListener(Object target2, int kind) {
        this.kind = kind;
        this.target = target2;
    }
}
