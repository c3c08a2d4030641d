/*
 * Fills the pro screen's price labels from prices given in hundredths of a currency unit, then
 * selects the default plan. Each full price is shown as the currency code, a space and the amount
 * divided by 100. The quarterly and yearly plans also get a per-month label:
 * ProActivity.formatPricePerMonth is called with 3 and 12 months, and a localized per-month suffix
 * is added after a slash.
 */
package app.listeners2;

import com.dralador.supergpt.R;
import com.dralador.supergpt.activities.ProActivity;

import java.util.Objects;

public final class PriceUpdateRunnable implements Runnable {
    public final ProBillingCallback presenter;
    public final String currency;
    public final int monthlyPrice;
    public final int yearlyPrice;
    public final int quarterlyPrice;

    public PriceUpdateRunnable(ProBillingCallback proBillingCallback, String currency, int monthlyPrice, int yearlyPrice, int quarterlyPrice) {
        this.presenter = proBillingCallback;
        this.currency = currency;
        this.monthlyPrice = monthlyPrice;
        this.yearlyPrice = yearlyPrice;
        this.quarterlyPrice = quarterlyPrice;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ProBillingCallback proBillingCallback = this.presenter;
        String currencyCode = this.currency;
        int monthly = this.monthlyPrice;
        int yearly = this.yearlyPrice;
        int quarterly = this.quarterlyPrice;
        Objects.requireNonNull(proBillingCallback);
        // Dividing by 100.0 gives a double, and concatenation prints it with Double.toString. For
        // example, 499 shows as "USD 4.99", while 500 shows as "USD 5.0".
        String monthlyText = currencyCode + " " + (monthly / 100.0d);
        proBillingCallback.activity.monthlyPriceText.setText(monthlyText);
        String string = proBillingCallback.activity.getString(R.string.per_month);
        proBillingCallback.activity.yearlyPriceText.setText(currencyCode + " " + (yearly / 100.0d));
        proBillingCallback.activity.quarterlyPriceText.setText(currencyCode + " " + (quarterly / 100.0d));
        proBillingCallback.activity.quarterlyPerMonthText.setText(ProActivity.formatPricePerMonth(proBillingCallback.activity, quarterly, 3, currencyCode) + "/" + string);
        proBillingCallback.activity.yearlyPerMonthText.setText(ProActivity.formatPricePerMonth(proBillingCallback.activity, yearly, 12, currencyCode) + "/" + string);
        // performClick fires the default plan button's listener as if the user had tapped it,
        // after every label already holds its new text.
        proBillingCallback.activity.defaultPlanButton.performClick();
    }
}
