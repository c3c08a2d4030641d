// Stand-in for Play Billing BillingClient under its obfuscated name o2.e_2: Q = startConnection,
// l0(o2.n_2, o2.k_2) = queryProductDetailsAsync, k0 = launchBillingFlow.
package o2;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

public class e_2 extends BillingClient {
    public e_2(Context context, PurchasesUpdatedListener listener) {
        super(context, listener);
    }

    public void Q(BillingClientStateListener listener) {
        startConnection(listener);
    }

    public void l0(n_2 params, k_2 listener) {
        queryProductDetailsAsync(params, listener);
    }

    public BillingResult k0(Activity activity, g_2 params) {
        return launchBillingFlow(activity, params);
    }
}
