package app.billing;

/**
 * Result of a billing purchase (the same contract as billing.BillingCallback).
 */
public interface BillingCallback extends billing.BillingCallback {
}
