/*
 * Routes a click to one of four actions chosen by kind, casting target to match. Kind 0 requests
 * an image from the chat answer text. Kind 1 logs and shares the controller's title text. Kind 2
 * starts the monthly pro purchase. Any other kind moves the spoken input into the search box and
 * switches between two layouts.
 */
package app.chat;

import android.view.View;

import com.dralador.basegpt.activities.ProActivity;
import com.dralador.supergpt.activities.MainActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.core.AppUtils;
import billing.BillingManager;

public final class ClickHandler implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ChatScreen screen = (ChatScreen) target;
                // The static controller instance is used without a null check, so it has to be set
                // before this click arrives.
                ChatScreenController.instance.generateImage(screen.contentView.getText().toString(), null);
                break;
            case 1:
                ChatScreenController controller = (ChatScreenController) this.target;
                FirebaseAnalytics.getInstance(controller.activity).logEvent("share_translated", null);
                AppUtils.share4check(controller.activity, controller.titleText.getText().toString());
                break;
            case 2:
                ProActivity activity = (ProActivity) this.target;
                // The monthly option is marked as selected before the purchase flow starts.
                activity.monthlyRadio.setChecked(true);
                BillingManager.getInstance().launchPurchase(activity, "pro_monthly", activity.billingHelper);
                break;
            default:
                MainActivity activity2 = (MainActivity) this.target;
                // The search box is filled first, then the first layout is hidden and the second
                // shown.
                activity2.googleSearchInput.setText(activity2.speechInput);
                activity2.googleLayout1.setVisibility(View.GONE);
                activity2.googleLayout2.setVisibility(View.VISIBLE);
                break;
        }

    }
}
