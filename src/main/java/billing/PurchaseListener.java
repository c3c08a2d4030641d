/*
 * Forwards purchase updates from the billing client to BillingManager.handlePurchase, one call per
 * purchase in list order. Nothing is forwarded unless the result code is 0 (OK) and the list is
 * present, so a null list never reaches the loop.
 */
package billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.Iterator;
import java.util.List;

public final class PurchaseListener implements PurchasesUpdatedListener {
    public final BillingManager manager;

    public PurchaseListener(BillingManager billingManager) {
        this.manager = billingManager;
    }

    @Override
    public final void onPurchasesUpdated(BillingResult result, List<Purchase> list) {
        if (result.getResponseCode() == 0 && list != null) {
            Iterator<Purchase> it = list.iterator();
            while (it.hasNext()) {
                this.manager.handlePurchase(it.next());
            }
        }
    }
}
