/*
 * Fills the pro screen's price views with the given currency and prices, which arrive as
 * hundredths. It then selects the yearly plan. It reaches the views through the ProPriceCallback
 * holder and must run on the UI thread.
 */
package app.handlers;

import com.dralador.supergpt.R;
import com.dralador.supergpt.activities.ProActivity;

/**
 * Shows the plan prices, given in hundredths, on the pro screen.
 */
public final class PriceUiUpdater implements Runnable {

    public final ProPriceCallback priceHolder;
    public final String currency;
    public final int monthlyPrice;
    public final int yearlyPrice;
    public final int weeklyPrice;

    public PriceUiUpdater(final ProPriceCallback priceHolder, final String currency,
                   final int monthlyPrice, final int yearlyPrice, final int weeklyPrice) {
        this.priceHolder = priceHolder;
        this.currency = currency;
        this.monthlyPrice = monthlyPrice;
        this.yearlyPrice = yearlyPrice;
        this.weeklyPrice = weeklyPrice;
    }

    @Override
    public final void run() {
        // Dividing by 100.0 gives a double. For example, 499 shows as "USD 4.99" and 500 as "USD
        // 5.0".
        priceHolder.activity.txtPriceMonthly.setText(currency + " " + monthlyPrice / 100.0);
        final String perMonth = priceHolder.activity.getString(R.string.per_month);
        priceHolder.activity.txtPriceYearly.setText(currency + " " + yearlyPrice / 100.0);
        priceHolder.activity.txtPrice3Months.setText(currency + " " + weeklyPrice / 100.0);
        // The per-month lines pass the full price, a month count of 3 or 12, and the currency to
        // ProActivity.formatPrice, then append "/" and the per-month string.
        priceHolder.activity.txtPrice3MonthsMonthly.setText(ProActivity.formatPrice(priceHolder.activity, weeklyPrice, 3, currency) + "/" + perMonth);
        priceHolder.activity.txtPriceYearlyMonthly.setText(ProActivity.formatPrice(priceHolder.activity, yearlyPrice, 12, currency) + "/" + perMonth);

        // A simulated click on the yearly row runs that row's click handling, so the yearly plan
        // starts selected.
        priceHolder.activity.rltYearly.performClick();
    }
}
