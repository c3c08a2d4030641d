/*
 * Fills the basegpt pro screen once billing reports plan prices. onPricesLoaded copies the
 * currency and trial days into the activity's fields, writes the three total prices and the
 * per-month figures of the longer plans, and then clicks the yearly card. perMonth does the
 * per-month rounding and is static, so it needs no instance.
 */
package app.ui.callbacks;

import com.dralador.basegpt.activities.ProActivity;
import com.dralador.supergpt.R;

import billing.PriceListener;

/**
 * Shows the plan prices and trials on the basegpt pro screen once billing has them (the supergpt
 * twin is app.handlers.ProPriceCallback with PriceUiUpdater): prices come in hundredths, the
 * three-month and yearly plans also per month, the promo (monthly) price is kept for the promo
 * dialog, and the yearly plan is selected.
 */
public final class ProStateCallback implements PriceListener {
    public final ProActivity activity;

    public ProStateCallback(ProActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPricesLoaded(String currencySymbol, int monthlyPrice, int threeMonthsPrice, int yearlyPrice,
            int monthlyTrialDays, int threeMonthsTrialDays, int yearlyTrialDays) {
        activity.currency = currencySymbol;
        activity.monthlyTrialDays = monthlyTrialDays;
        activity.threeMonthsTrialDays = threeMonthsTrialDays;
        activity.yearlyTrialDays = yearlyTrialDays;
        // The promo text is built from the monthly price: "$" and 499 give "$ 4.99". A whole
        // amount such as 500 prints as "$ 5.0" because the double is concatenated unformatted.
        activity.promoPrice = currencySymbol + " " + monthlyPrice / 100.0;
        String perMonth = activity.getString(R.string.per_month);
        activity.monthlyPriceText.setText(currencySymbol + " " + monthlyPrice / 100.0);
        activity.threeMonthsPriceText.setText(currencySymbol + " " + threeMonthsPrice / 100.0);
        activity.yearlyPriceText.setText(currencySymbol + " " + yearlyPrice / 100.0);
        activity.threeMonthsMonthlyText.setText(perMonth(currencySymbol, threeMonthsPrice, 3) + "/" + perMonth);
        activity.yearlyMonthlyText.setText(perMonth(currencySymbol, yearlyPrice, 12) + "/" + perMonth);
        // Clicking the card runs its click listener, so the yearly plan is chosen as if the user
        // had tapped it. This runs after all the price texts are set.
        activity.yearlyCard.performClick();
    }

    // The price of one month, rounded to two decimals (as supergpt ProActivity.formatPrice).
    public static String perMonth(String currencySymbol, int price, int months) {
        // Example: 2999 over 12 months is 2.49916…, times 100 rounds to 250, back to 2.5, giving
        // "$ 2.5". 1499 over 3 is 4.99666…, which rounds to 500 and gives "$ 5.0".
        return String.format("%s %s", currencySymbol, Math.round(price / 100.0 / months * 100.0) / 100.0);
    }
}
