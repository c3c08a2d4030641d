// Stand-in for Play Billing ProductDetailsResponseListener under its v2-scheme obfuscated name v2.j_2
// (d = onProductDetailsResponse, the products as v2.i_2).
package v2;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

public interface j_2 extends ProductDetailsResponseListener {
    void d(f_2 result, List list);

    @Override
    default void onProductDetailsResponse(BillingResult result, List<ProductDetails> productDetailsList) {
        ArrayList<i_2> list = new ArrayList<>();
        for (ProductDetails details : productDetailsList) {
            list.add(new i_2(details));
        }
        d(result instanceof f_2 ? (f_2) result : new f_2(result.a_5), list);
    }
}
