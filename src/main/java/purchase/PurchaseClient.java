/*
 * Play Billing client bound to an activity and a purchases-updated listener. connect forwards to
 * startConnection, whose listener learns when the client is ready or has disconnected.
 */
package purchase;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

/**
 * A Play Billing client built for one activity (AssistantActivity's remove-ads purchase); connect
 * starts the connection.
 */
public final class PurchaseClient extends BillingClient {
    public PurchaseClient(boolean enablePendingPurchases, Activity activity, PurchasesUpdatedListener listener) {
        super(activity, listener);
    }

    public final void connect(BillingClientStateListener listener) {
        startConnection(listener);
    }
}
