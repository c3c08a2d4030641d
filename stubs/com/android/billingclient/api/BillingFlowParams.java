// Stand-in for Play Billing BillingFlowParams: the products (their details) that a purchase flow is for.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class BillingFlowParams {
    final List<ProductDetailsParams> productDetailsParamsList;

    protected BillingFlowParams(List<? extends ProductDetailsParams> productDetailsParamsList) {
        this.productDetailsParamsList = new ArrayList<>(productDetailsParamsList);
    }

    public static class ProductDetailsParams {
        final ProductDetails productDetails;

        protected ProductDetailsParams(ProductDetails productDetails, String offerToken) {
            this.productDetails = productDetails;
        }
    }
}
