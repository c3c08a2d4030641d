// Stand-in for Play Billing BillingFlowParams under its v2-scheme obfuscated name v2.e_2: builder a_2
// (b = setProductDetailsParamsList, a = build); b_2 = ProductDetailsParams, built by b_2.a_2 (field b = offerToken,
// b() = setProductDetails, a() = build).
package v2;

import com.android.billingclient.api.BillingFlowParams;

import java.util.ArrayList;
import java.util.List;

public class e_2 extends BillingFlowParams {
    e_2(List<? extends ProductDetailsParams> productDetailsParamsList) {
        super(productDetailsParamsList);
    }

    public static class a_2 {
        private List<? extends ProductDetailsParams> productDetailsParamsList = new ArrayList<>();

        public a_2 b(List<? extends ProductDetailsParams> productDetailsParamsList) {
            this.productDetailsParamsList = productDetailsParamsList;
            return this;
        }

        public e_2 a() {
            return new e_2(productDetailsParamsList);
        }
    }

    public static class b_2 extends ProductDetailsParams {
        b_2(i_2 productDetails, String offerToken) {
            super(productDetails, offerToken);
        }

        public static class a_2 {
            public String b;
            private i_2 productDetails;

            public a_2 b(i_2 productDetails) {
                this.productDetails = productDetails;
                return this;
            }

            public b_2 a() {
                return new b_2(productDetails, b);
            }
        }
    }
}
