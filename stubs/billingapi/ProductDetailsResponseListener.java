// Stand-in for Play Billing ProductDetailsResponseListener under the plain name used by billing.*
// (onSkuDetailsResponse = onProductDetailsResponse).
package billingapi;

import com.android.billingclient.api.BillingResult;

import java.util.ArrayList;
import java.util.List;

public interface ProductDetailsResponseListener extends com.android.billingclient.api.ProductDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult result, List<ProductDetails> list);

    @Override
    default void onProductDetailsResponse(BillingResult result,
            List<com.android.billingclient.api.ProductDetails> productDetailsList) {
        List<ProductDetails> list = new ArrayList<>();
        for (com.android.billingclient.api.ProductDetails details : productDetailsList) {
            list.add(new ProductDetails(details));
        }
        onSkuDetailsResponse(result, list);
    }
}
