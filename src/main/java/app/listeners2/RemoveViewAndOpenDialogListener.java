/*
 * Handles a tap on a remove-ads banner. It takes the banner view out of its parent, then launches
 * the BillingManager purchase flow from dialogActivity with a new RemoveAdsCallback.
 */
package app.listeners2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import billing.BillingManager;

import com.dralador.supergpt.activities.MainActivity;
import com.dralador.supergpt.activities.RemoveAdsCallback;

import java.util.Objects;

public final class RemoveViewAndOpenDialogListener implements View.OnClickListener {
    public final MainActivity activity;
    public final View view;
    public final Activity dialogActivity;

    public RemoveViewAndOpenDialogListener(MainActivity mainActivity, View view, Activity activity) {
        this.activity = mainActivity;
        this.view = view;
        this.dialogActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        View bannerView = this.view;
        Activity activity = this.dialogActivity;
        Objects.requireNonNull(mainActivity);
        ((ViewGroup) bannerView.getParent()).removeView(bannerView);
        // The banner is detached before the purchase starts, so it stays gone whatever the
        // outcome. The banner must still have had a parent, because getParent() is cast and used
        // directly.
        BillingManager billingManager = BillingManager.getInstance();
        billingManager.launchPurchase(activity, new RemoveAdsCallback());
    }
}
