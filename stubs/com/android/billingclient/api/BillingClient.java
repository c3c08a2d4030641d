// Stand-in for Play Billing BillingClient. It connects at once (setup OK), answers product queries from a small
// in-memory catalog that only a test fills (empty: no products), and a purchase flow ends USER_CANCELED unless a
// test has placed a purchase for that product (setPurchaseForTest); a purchase so completed is then owned
// (queryPurchasesAsync). Results reach listeners on the main thread.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {
    private static final int SERVICE_DISCONNECTED = -1;
    private static final int OK = 0;
    private static final int USER_CANCELED = 1;
    private static final int DEVELOPER_ERROR = 5;

    private static final Map<String, List<ProductDetails.SubscriptionOfferDetails>> catalog = new LinkedHashMap<>();
    private static final Map<String, Purchase> testPurchases = new HashMap<>();
    private static final Map<Purchase, String> ownedPurchases = new LinkedHashMap<>();

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean ready;

    /**
     * Made directly here; the real BillingClient is abstract and is built through
     * newBuilder(context).setListener(listener).
     */
    public BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
    }

    /** Test only: adds an offer (one pricing phase) to productId in the catalog. A free first phase is a trial. */
    public static void addOfferForTest(String productId, String offerToken, long priceAmountMicros,
            String priceCurrencyCode, String billingPeriod) {
        ProductDetails.PricingPhase phase = new ProductDetails.PricingPhase(priceAmountMicros, priceCurrencyCode,
                billingPeriod);
        ProductDetails.PricingPhases phases = new ProductDetails.PricingPhases(Collections.singletonList(phase));
        catalog.computeIfAbsent(productId, id -> new ArrayList<>())
                .add(new ProductDetails.SubscriptionOfferDetails(offerToken, phases));
    }

    /** Test only: a purchase flow for any product of this purchase now ends OK with it. */
    public static void setPurchaseForTest(Purchase purchase) {
        for (String productId : purchase.getProducts()) {
            testPurchases.put(productId, purchase);
        }
    }

    /** Test only: empties the catalog and removes the placed purchases. */
    public static void resetForTest() {
        catalog.clear();
        testPurchases.clear();
        ownedPurchases.clear();
    }

    /**
     * Always succeeds at once without binding to a service, so setup never reports an error and
     * onBillingServiceDisconnected is never called, unlike the real client.
     */
    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        post(() -> listener.onBillingSetupFinished(new BillingResult(OK)));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        ArrayList<ProductDetails> found = new ArrayList<>();
        if (ready) {
            for (QueryProductDetailsParams.Product product : params.productList) {
                ProductDetails details = lookUp(product);
                if (details != null) {
                    found.add(details);
                }
            }
        }
        BillingResult result = new BillingResult(ready ? OK : SERVICE_DISCONNECTED);
        post(() -> listener.onProductDetailsResponse(result, found));
    }

    /**
     * The activity is ignored and no purchase screen appears; the result rests only on a purchase
     * placed by setPurchaseForTest, where the real flow waits for the user.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return new BillingResult(SERVICE_DISCONNECTED);
        }
        if (params.productDetailsParamsList.isEmpty()) {
            return new BillingResult(DEVELOPER_ERROR);
        }
        Purchase purchase = null;
        for (BillingFlowParams.ProductDetailsParams productParams : params.productDetailsParamsList) {
            if (productParams.productDetails == null) {
                return new BillingResult(DEVELOPER_ERROR);
            }
            if (purchase == null) {
                purchase = testPurchases.get(productParams.productDetails.productId);
                if (purchase != null) {
                    ownedPurchases.put(purchase, productParams.productDetails.productType);
                }
            }
        }
        List<Purchase> purchases = purchase == null ? null : Collections.singletonList(purchase);
        BillingResult result = new BillingResult(purchase == null ? USER_CANCELED : OK);
        post(() -> purchasesUpdatedListener.onPurchasesUpdated(result, purchases));
        return new BillingResult(OK);
    }

    /** The purchases of productType ("subs" or "inapp") that a purchase flow has completed. */
    public void queryPurchasesAsync(String productType, PurchasesResponseListener listener) {
        ArrayList<Purchase> found = new ArrayList<>();
        for (Map.Entry<Purchase, String> owned : ownedPurchases.entrySet()) {
            if (ready && owned.getValue().equals(productType)) {
                found.add(owned.getKey());
            }
        }
        BillingResult result = new BillingResult(ready ? OK : SERVICE_DISCONNECTED);
        post(() -> listener.onQueryPurchasesResponse(result, found));
    }

    private static ProductDetails lookUp(QueryProductDetailsParams.Product product) {
        List<ProductDetails.SubscriptionOfferDetails> offers = catalog.get(product.productId);
        if (offers == null) {
            return null;
        }
        if ("subs".equals(product.productType)) {
            return new ProductDetails(product.productId, product.productType, new ArrayList<>(offers), null);
        }
        ProductDetails.PricingPhase phase = offers.get(0).pricingPhases.pricingPhaseList.get(0);
        NumberFormat format = NumberFormat.getCurrencyInstance();
        format.setCurrency(Currency.getInstance(phase.priceCurrencyCode));
        String formattedPrice = format.format(phase.priceAmountMicros / 1_000_000.0);
        return new ProductDetails(product.productId, product.productType, null,
                new ProductDetails.OneTimePurchaseOfferDetails(formattedPrice));
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
