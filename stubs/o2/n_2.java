// Stand-in for Play Billing QueryProductDetailsParams under its obfuscated name o2.n_2: builder a_2 (a = setProductList);
// b_2 = Product, built by b_2.a_2 (fields a = productId, b = productType; a() = build).
package o2;

import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.ArrayList;
import java.util.List;

public class n_2 extends QueryProductDetailsParams {
    public n_2(a_2 builder) {
        super(builder.productList);
    }

    public static class a_2 {
        private List<b_2> productList = new ArrayList<>();

        public a_2 a(List<b_2> productList) {
            this.productList = productList;
            return this;
        }
    }

    public static class b_2 extends Product {
        b_2(String productId, String productType) {
            super(productId, productType);
        }

        public static class a_2 {
            public String a;
            public String b;

            public b_2 a() {
                return new b_2(a, b);
            }
        }
    }
}
