package billing;

/**
 * Result of a purchase: success and the bought product id.
 */
public interface PurchaseCallback extends ResultCallback {
}
