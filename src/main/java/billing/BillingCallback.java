/*
 * Gives ResultCallback's onResult an empty default, so purchase results are dropped unless
 * overridden.
 */
package billing;

/**
 * Result of a billing purchase; an implementer overrides only what it needs.
 */
public interface BillingCallback extends ResultCallback {

    @Override
    default void onResult(boolean success, String sku) {
    }
}
