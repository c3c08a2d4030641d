package app.billing;

/**
 * Receives the pro plan prices (the same contract as billing.PriceListener).
 */
public interface ProductDetailsListener extends billing.PriceListener {
}
