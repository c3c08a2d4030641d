/*
 * Applies Play Billing product details to the credit packages. onProductDetailsResponse maps each
 * product id to its formatted one-time price and copies the matching prices onto the shared
 * SkuAdapter's items. It then republishes those items as the CreditManager's packages and
 * refreshes the adapter.
 */
package listeners;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.dralador.basegpt.model.InappPackagesModel;

import java.util.HashMap;
import java.util.List;

import app.credits.CreditManager;
import app.store.SkuAdapter;
import billing.BillingCallback;

/**
 * Product details answer for the credit packages (kind 3, from InappPackagesLoader): puts the
 * store's price of each sku on the packages shown by the buy-credits dialog. On any other result
 * the prices stay as they were.
 */
public final class CreditPricesListener implements ProductDetailsResponseListener {
    public CreditPricesListener(BillingCallback callback, int kind) {
    }

    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, List list) {
        SkuAdapter adapter = SkuAdapter.instance;
        // Code 0 is BillingResponseCode.OK; without the shared adapter or its items there is
        // nothing to price.
        if (billingResult.getResponseCode() != 0 || adapter == null || adapter.items == null) {
            return;
        }
        HashMap<String, String> prices = new HashMap<>();
        for (Object element : list) {
            ProductDetails details = (ProductDetails) element;
            // Products without a one-time offer are left out of the map, so their packages keep
            // their old price.
            if (details.getOneTimePurchaseOfferDetails() != null) {
                prices.put(details.getProductId(), details.getOneTimePurchaseOfferDetails().getFormattedPrice());
            }
        }
        for (InappPackagesModel item : adapter.items) {
            // Matching is by sku. A package whose sku the store did not return keeps its price,
            // and a product id that appears twice keeps the last price put in the map.
            if (prices.containsKey(item.sku)) {
                item.price = prices.get(item.sku);
            }
        }
        CreditManager.getInstance().packages = adapter.items;
        adapter.refresh();
    }
}
