// Stand-in for Play Billing QueryProductDetailsParams under the plain name used by billing.BillingSetupListener and
// billing.BillingManager, built from its Builder (setProductList) and Product.Builder (fields productId and productType).
package billingapi;

import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailsParams extends QueryProductDetailsParams {
    public ProductDetailsParams(Builder builder) {
        super(builder.productList);
    }

    public static class Builder {
        private List<Product> productList = new ArrayList<>();

        public Builder setProductList(List<Product> productList) {
            this.productList = productList;
            return this;
        }
    }

    public static class Product extends QueryProductDetailsParams.Product {
        Product(String productId, String productType) {
            super(productId, productType);
        }

        public static class Builder {
            public String productId;
            public String productType;

            public Product build() {
                return new Product(productId, productType);
            }
        }
    }
}
