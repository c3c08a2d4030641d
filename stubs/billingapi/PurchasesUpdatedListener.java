// Stand-in for Play Billing PurchasesUpdatedListener under the plain name used by billing.PurchaseListener.
package billingapi;

public interface PurchasesUpdatedListener extends com.android.billingclient.api.PurchasesUpdatedListener {
}
