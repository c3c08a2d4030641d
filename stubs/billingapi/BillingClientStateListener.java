// Stand-in for Play Billing BillingClientStateListener under the plain name used by billing.BillingSetupListener.
package billingapi;

public interface BillingClientStateListener extends com.android.billingclient.api.BillingClientStateListener {
}
