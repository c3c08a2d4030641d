/*
 * Stores the product details from a query response in BillingManager.productDetails.
 */
package billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.List;

public final class SkuDetailsListener implements ProductDetailsResponseListener {
    public final BillingManager manager;

    public SkuDetailsListener(BillingManager billingManager) {
        this.manager = billingManager;
    }

    @Override
    public final void onProductDetailsResponse(BillingResult result, List<ProductDetails> list) {
        if (result.getResponseCode() == 0) {
            // The loop returns after its first element, so only the first product is kept; an
            // empty list or a failed result leaves the field unchanged.
            for (ProductDetails details : list) {
                this.manager.productDetails = details;
                return;
            }
        }
    }
}
