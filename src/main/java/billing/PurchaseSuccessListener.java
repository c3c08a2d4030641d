package billing;

import android.app.Activity;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.google.common.collect.ImmutableList;

/**
 * Once AssistantActivity's remove-ads client connects, queries the remove-ads product on it and
 * launches its purchase flow.
 */
public final class PurchaseSuccessListener implements BillingClientStateListener {
    public final BillingManager manager;
    public final Activity activity;

    public PurchaseSuccessListener(BillingManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public final void onBillingSetupFinished(BillingResult result) {
        if (result.getResponseCode() != 0) {
            return;
        }
        o2.n_2.b_2.a_2 product = new o2.n_2.b_2.a_2();
        product.a = BillingManager.NO_ADS_SKU;
        product.b = "inapp";
        o2.n_2.a_2 params = new o2.n_2.a_2();
        params.a(ImmutableList.of(product.a()));
        manager.purchaseClient.queryProductDetailsAsync(new o2.n_2(params), new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(BillingResult response, java.util.List list) {
                // Only the first product is launched, as a one-time product without an offer token.
                if (response.getResponseCode() == 0 && !list.isEmpty()) {
                    o2.g_2.b_2.a_2 productParams = new o2.g_2.b_2.a_2();
                    productParams.b((ProductDetails) list.get(0));
                    o2.g_2.a_2 flowParams = new o2.g_2.a_2();
                    flowParams.b(ImmutableList.of(productParams.a()));
                    manager.purchaseClient.launchBillingFlow(activity, flowParams.a());
                }
            }
        });
    }

    @Override
    public final void onBillingServiceDisconnected() {
    }
}
