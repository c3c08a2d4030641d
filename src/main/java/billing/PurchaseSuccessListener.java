/*
 * Connection listener of the manager's separate purchaseClient. Once connected, it queries the
 * remove-ads product on that client and, if found, launches the Play purchase sheet over the given
 * activity. The bought purchase is delivered to that client's own purchases listener, not to the
 * shared billingClient. A failed connection, a failed query or an empty product list ends the
 * attempt without telling anyone.
 */
package billing;

import android.app.Activity;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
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
        // 0 is the OK code; any other result stops here with no callback.
        if (result.getResponseCode() != 0) {
            return;
        }
        QueryProductDetailsParams.Product.Builder product = QueryProductDetailsParams.Product.newBuilder();
        product.setProductId(BillingManager.NO_ADS_SKU);
        product.setProductType("inapp");
        QueryProductDetailsParams.Builder params = QueryProductDetailsParams.newBuilder();
        params.setProductList(ImmutableList.of(product.build()));
        // Both the query and the launch use purchaseClient, so that field must be set before this
        // connection starts.
        manager.purchaseClient.queryProductDetailsAsync(params.build(), new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(BillingResult response, java.util.List list) {
                // Only the first product is launched, as a one-time product without an offer token.
                if (response.getResponseCode() == 0 && !list.isEmpty()) {
                    BillingFlowParams.ProductDetailsParams.Builder productParams = BillingFlowParams.ProductDetailsParams.newBuilder();
                    // The raw list is cast element by element, and only index 0 is used.
                    productParams.setProductDetails((ProductDetails) list.get(0));
                    BillingFlowParams.Builder flowParams = BillingFlowParams.newBuilder();
                    flowParams.setProductDetailsParamsList(ImmutableList.of(productParams.build()));
                    // activity supplies the window the sheet appears over; the purchase itself
                    // comes back later, asynchronously.
                    manager.purchaseClient.launchBillingFlow(activity, flowParams.build());
                }
            }
        });
    }

    @Override
    public final void onBillingServiceDisconnected() {
    }
}
