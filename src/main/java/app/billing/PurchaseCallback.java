package app.billing;

/**
 * Result of a purchase (the same contract as billing.PurchaseCallback).
 */
public interface PurchaseCallback extends billing.PurchaseCallback {
}
