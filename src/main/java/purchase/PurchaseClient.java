package purchase;

import android.app.Activity;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

/**
 * A Play Billing client built for one activity (AssistantActivity's remove-ads purchase); connect
 * starts the connection.
 */
public final class PurchaseClient extends o2.e_2 {
    public PurchaseClient(boolean enablePendingPurchases, Activity activity, PurchasesUpdatedListener listener) {
        super(activity, listener);
    }

    public final void connect(BillingClientStateListener listener) {
        Q(listener);
    }
}
