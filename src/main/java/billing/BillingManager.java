/*
 * Keeps one process-wide BillingManager that owns the shared Play Billing client and the state of
 * the purchase in progress. Each launch stores the activity and callback and reconnects the
 * client, and a ConnectionListener queries the product and hands it to a launcher. Bought
 * purchases come back through the client's PurchaseListener to handlePurchase. That method sets
 * preference flags, stores the token, saves to Firestore and calls the stored callback.
 * checkPurchases replays owned purchases through the same path. Because activity, callback and the
 * credit fields are single slots, a newer launch replaces the state of an older one.
 */
package billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.chat.web.AppUtils;
import app.chat.web.FirestoreManager;
import app.credits.CallbackAdapter;
import app.credits.MainTaskHandler;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

import purchase.PurchaseClient;

/**
 * The one billing manager: connects the shared Play Billing client, launches purchases of the pro
 * plans, the remove-ads product and credit packages, and is the only writer of the pro state
 * (handlePurchase). Results reach the stored callback as onResult(true, productId).
 */
public final class BillingManager {
    /**
     * The remove-ads product, and the only one-time product that checkPurchases restores.
     */
    public static final String NO_ADS_SKU = "sku_no_ads_talkgpt";
    /**
     * When a subscription purchase contains this id, is_premium is set as well.
     */
    public static final String PREMIUM_SKU = "sku_premium_gpt4_monthly";

    public static BillingManager instance;

    /** The shared client; supergpt ProActivity replaces it with its own. */
    public BillingClient billingClient;
    /** The product last launched, or the remove-ads product whose price getPrice shows. */
    public ProductDetails productDetails;
    /**
     * handlePurchase takes the application context from this, so a launch or check must have set
     * it before any purchase arrives.
     */
    public Activity activity;
    public ResultCallback callback;
    /** AssistantActivity's remove-ads client (PurchaseFlow reports its purchases). */
    public PurchaseClient purchaseClient;
    /** The credit package being bought and the listener that adds its credits. */
    public String creditsSku;
    public app.billing.PurchaseListener creditsListener;

    public static BillingManager getInstance() {
        if (instance == null) {
            instance = new BillingManager();
        }
        return instance;
    }

    /**
     * Creates and connects the shared client on first use, so that queries on billingClient work
     * at once (app.credits.InappPackagesLoader); its purchases go to handlePurchase.
     */
    public final BillingClient getClient(Context context) {
        if (billingClient == null) {
            // The application context keeps the long-lived client from holding one activity.
            // Purchases reach handlePurchase through PurchaseListener.
            billingClient = new BillingClient(context.getApplicationContext(), new PurchaseListener(this));
            // The outcome of this first connection is ignored; each launch connects again with its
            // own listener.
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult result) {
                }

                @Override
                public void onBillingServiceDisconnected() {
                }
            });
        }
        return billingClient;
    }

    /** Buys the subscription productId with its first offer. */
    public final void launchPurchase(Activity activity, String productId, ResultCallback callback) {
        // Overwrites any earlier launch's activity and callback, so only the latest callback hears
        // results.
        this.activity = activity;
        this.callback = callback;
        // "subs" routes the product answer to the subscription launcher, which uses the first
        // offer.
        getClient(activity).startConnection(new ConnectionListener(this, activity, productId, "subs"));
    }

    /** Buys the remove-ads product. */
    public final void launchPurchase(Activity activity, ResultCallback callback) {
        this.activity = activity;
        this.callback = callback;
        // As a one-time product, the answer goes to CallbackAdapter.
        getClient(activity).startConnection(new ConnectionListener(this, activity, NO_ADS_SKU, "inapp"));
    }

    public final void purchase(Activity activity, String productId, ResultCallback callback) {
        launchPurchase(activity, productId, callback);
    }

    /** Buys a credit package; the purchase goes to listener.onPurchased and writes no pro state. */
    public final void purchaseCredits(Activity activity, String sku, app.billing.PurchaseListener listener) {
        // callback is left as it is, so a credit purchase that reaches handlePurchase is reported
        // only to listener.
        this.activity = activity;
        this.creditsSku = sku;
        this.creditsListener = listener;
        getClient(activity).startConnection(new ConnectionListener(this, activity, sku, "inapp"));
    }

    /** Connects and hands the prices and trials of the three pro plans to callback. */
    public final void setCallback(Activity activity, PriceListener callback) {
        this.activity = activity;
        // The price listener is passed on; the result callback slot is not touched.
        getClient(activity).startConnection(new BillingSetupListener(this, callback));
    }

    /**
     * Connects the shared client, hands each owned subscription and the remove-ads product to
     * handlePurchase (callback.onResult(true, productId)) and fetches the remove-ads price.
     */
    public final void checkPurchases(Activity activity, ResultCallback callback) {
        this.activity = activity;
        this.callback = callback;
        BillingClient client = getClient(activity);
        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                // 0 is BillingClient's OK response code. Any other result drops the check without
                // a retry.
                if (result.getResponseCode() != 0) {
                    return;
                }
                // Owned subscriptions are restored; of the one-time products only remove-ads, as
                // credit packages were credited when bought.
                client.queryPurchasesAsync("subs", new OwnedPurchases(BillingManager.this, null));
                // Without this filter, an owned credit package would take handlePurchase's
                // non-remove-ads branch and set is_pro.
                client.queryPurchasesAsync("inapp", new OwnedPurchases(BillingManager.this, NO_ADS_SKU));
                QueryProductDetailsParams.Product.Builder product = QueryProductDetailsParams.Product.newBuilder();
                product.setProductId(NO_ADS_SKU);
                product.setProductType("inapp");
                QueryProductDetailsParams.Builder params = QueryProductDetailsParams.newBuilder();
                params.setProductList(ImmutableList.of(product.build()));
                // This query runs alongside the two purchase queries, and their answers may arrive
                // in any order.
                client.queryProductDetailsAsync(params.build(), new SkuDetailsListener(BillingManager.this));
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * The only writer of the pro state. Remove-ads sets is_purchased; any subscription sets is_pro
     * (and is_premium for the premium plan); the token is kept in purchase_token and the purchase is
     * saved to Firestore. A credit package goes to its listener instead.
     */
    public final void handlePurchase(Purchase purchase) {
        ArrayList<String> products = purchase.getProducts();
        // This is checked first so a credit purchase sets no pro flags. The listener fields are
        // cleared before the call, so the listener runs once per purchaseCredits and a later
        // purchase is not taken for credits.
        if (creditsListener != null && products.contains(creditsSku)) {
            app.billing.PurchaseListener listener = creditsListener;
            creditsListener = null;
            creditsSku = null;
            listener.onPurchased(purchase);
            return;
        }
        Context context = activity.getApplicationContext();
        // Example: ["sku_pro_yearly_talkgpt"] sets is_pro, leaves is_premium, and reports
        // onResult(true, "sku_pro_yearly_talkgpt"). ["sku_no_ads_talkgpt"] sets only is_purchased
        // and skips sendProUserVerified. An empty product list reports "".
        String productId = products.isEmpty() ? "" : products.get(0);
        if (products.contains(NO_ADS_SKU)) {
            AppUtils.setBoolean(context, "is_purchased", true);
        } else {
            AppUtils.setBoolean(context, "is_pro", true);
            if (products.contains(PREMIUM_SKU)) {
                AppUtils.setBoolean(context, "is_premium", true);
            }
        }
        // Every non-credit purchase, remove-ads included, replaces the stored token.
        AppUtils.setString(context, "purchase_token", purchase.getPurchaseToken());
        FirestoreManager.getInstance().savePurchase(context, purchase.getOriginalJson());
        if (!products.contains(NO_ADS_SKU)) {
            AppUtils.sendProUserVerified(context);
        }
        // checkPurchases calls this once per owned purchase, so one callback may hear several
        // successes in a row.
        if (callback != null) {
            callback.onResult(true, productId);
        }
    }

    /** The remove-ads price as the store formats it, "" while unknown. */
    public final String getPrice() {
        // Returns "" while the details are missing or hold no one-time offer, as a subscription's
        // details do.
        if (productDetails == null || productDetails.oneTimePurchaseOfferDetails == null) {
            return "";
        }
        return productDetails.oneTimePurchaseOfferDetails.formattedPrice;
    }

    /** Hands each owned purchase (only those of productId, if given) to handlePurchase. */
    public static final class OwnedPurchases implements PurchasesResponseListener {
        public final BillingManager manager;
        public final String productId;

        public OwnedPurchases(BillingManager manager, String productId) {
            this.manager = manager;
            this.productId = productId;
        }

        @Override
        public void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchases) {
            // Non-OK answers are ignored, so nothing is restored and the callback is not called.
            if (result.getResponseCode() != 0) {
                return;
            }
            for (Purchase purchase : purchases) {
                // A null productId accepts every purchase of the queried type; otherwise the
                // purchase must include productId.
                if (productId == null || purchase.getProducts().contains(productId)) {
                    manager.handlePurchase(purchase);
                }
            }
        }
    }

    /**
     * Connects for one purchase and queries productId; the answer launches the flow for the first
     * product (MainTaskHandler with the first offer for "subs", CallbackAdapter for "inapp").
     * owner and this$0 are the same manager, under the names the launch listeners read.
     */
    public static final class ConnectionListener implements BillingClientStateListener {
        public final BillingManager owner;
        public final BillingManager this$0;
        public final Activity activity;
        public final String productId;
        public final String productType;

        public ConnectionListener(BillingManager owner, Activity activity, String productId, String productType) {
            this.owner = owner;
            this.this$0 = owner;
            this.activity = activity;
            this.productId = productId;
            this.productType = productType;
        }

        @Override
        public void onBillingSetupFinished(BillingResult result) {
            // A failed connection ends the launch here, and the stored callback is not told.
            if (result.getResponseCode() != 0) {
                return;
            }
            QueryProductDetailsParams.Product.Builder product = QueryProductDetailsParams.Product.newBuilder();
            product.setProductId(productId);
            product.setProductType(productType);
            QueryProductDetailsParams.Builder params = QueryProductDetailsParams.newBuilder();
            params.setProductList(ImmutableList.of(product.build()));
            ProductDetailsResponseListener listener;
            if ("subs".equals(productType)) {
                listener = new MainTaskHandler(new ProductListener(this), activity);
            } else {
                listener = new CallbackAdapter(new SetupCallback(this), activity, 0);
            }
            // billingClient is read at this point, not when the listener was made, so the query
            // goes to whichever client the field holds now.
            owner.billingClient.queryProductDetailsAsync(params.build(), listener);
        }

        @Override
        public void onBillingServiceDisconnected() {
        }

        /** Gives a subscription launch (MainTaskHandler) the manager as outer.owner. */
        public static final class ProductListener {
            /**
             * Lets MainTaskHandler reach the manager, activity and product id through this
             * connection.
             */
            public final ConnectionListener outer;

            public ProductListener(ConnectionListener outer) {
                this.outer = outer;
            }
        }

        /** Gives a one-time product launch (CallbackAdapter) the manager as this$1.this$0. */
        public static final class SetupCallback {
            public final ConnectionListener this$1;

            public SetupCallback(ConnectionListener connection) {
                this.this$1 = connection;
            }
        }
    }
}
