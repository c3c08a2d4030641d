package billing;

/**
 * Receives the prices and trial lengths of the three pro plans. app.handlers.ProPriceCallback is
 * filled by BillingSetupListener directly; any other listener gets onPricesLoaded.
 */
public interface PriceListener {

    /**
     * Prices are in hundredths of the currency unit (499 means 4.99); a trial of 0 days means none.
     */
    default void onPricesLoaded(String currencySymbol, int monthlyPrice, int threeMonthsPrice, int yearlyPrice,
            int monthlyTrialDays, int threeMonthsTrialDays, int yearlyTrialDays) {
    }
}
