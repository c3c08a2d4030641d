// Stand-in for Play Billing BillingFlowParams under its obfuscated name o2.g_2: builder a_2 (b = setProductDetailsParamsList,
// a = build); b_2 = ProductDetailsParams, built by b_2.a_2 (field b = offerToken, b() = setProductDetails, a() = build).
package o2;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;

import java.util.ArrayList;
import java.util.List;

public class g_2 extends BillingFlowParams {
    g_2(List<? extends ProductDetailsParams> productDetailsParamsList) {
        super(productDetailsParamsList);
    }

    public static class a_2 {
        private List<? extends ProductDetailsParams> productDetailsParamsList = new ArrayList<>();

        public a_2 b(List<? extends ProductDetailsParams> productDetailsParamsList) {
            this.productDetailsParamsList = productDetailsParamsList;
            return this;
        }

        public g_2 a() {
            return new g_2(productDetailsParamsList);
        }
    }

    public static class b_2 extends ProductDetailsParams {
        b_2(ProductDetails productDetails, String offerToken) {
            super(productDetails, offerToken);
        }

        public static class a_2 {
            public String b;
            private ProductDetails productDetails;

            public a_2 b(ProductDetails productDetails) {
                this.productDetails = productDetails;
                return this;
            }

            public b_2 a() {
                return new b_2(productDetails, b);
            }
        }
    }
}
