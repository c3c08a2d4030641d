// Stand-in for Play Billing QueryProductDetailsParams: the products (id and type) that a query asks for.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class QueryProductDetailsParams {
    final List<Product> productList;

    protected QueryProductDetailsParams(List<? extends Product> productList) {
        this.productList = new ArrayList<>(productList);
    }

    public static class Product {
        final String productId;
        final String productType;

        protected Product(String productId, String productType) {
            this.productId = productId;
            this.productType = productType;
        }
    }
}
