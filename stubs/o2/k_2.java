// Stand-in for Play Billing ProductDetailsResponseListener under its obfuscated name o2.k_2 (c = onProductDetailsResponse,
// the products as o2.j_2).
package o2;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

public interface k_2 extends ProductDetailsResponseListener {
    void c(BillingResult result, List list);

    @Override
    default void onProductDetailsResponse(BillingResult result, List<ProductDetails> productDetailsList) {
        ArrayList<j_2> list = new ArrayList<>();
        for (ProductDetails details : productDetailsList) {
            list.add(new j_2(details));
        }
        c(result, list);
    }
}
