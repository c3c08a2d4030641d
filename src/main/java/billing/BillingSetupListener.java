/*
 * Loads subscription prices for a pro screen once the billing client connects. When setup
 * succeeds, onBillingSetupFinished queries the monthly, three-month and yearly subscription
 * products in one request, with ids that sku derives from the kind of PriceListener held. The
 * response handler scans every offer of each product. A free first phase is read as a trial
 * length, a paid first phase as a price in hundredths, and the yearly price also supplies the
 * currency symbol. The results go either to a ProPriceCallback's activity and a PriceUiUpdater on
 * the UI thread, or to the listener's onPricesLoaded on the main thread.
 */
package billing;

import app.handlers.PriceUiUpdater;
import app.handlers.ProPriceCallback;

import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.dralador.supergpt.activities.ProActivity;
import com.google.common.collect.ImmutableList;

import java.util.Currency;
import java.util.List;
import java.util.Objects;


public final class BillingSetupListener implements BillingClientStateListener {
    public final BillingManager manager;
    public final PriceListener callback;

    public BillingSetupListener(BillingManager manager, PriceListener priceListener) {
        this.manager = manager;
        this.callback = priceListener;
    }

    /** The product of a plan as the listener's screen sells it: supergpt's (ProPriceCallback) or basegpt's. */
    public final String sku(String plan) {
        // For example, sku("yearly") gives "pro_yearly", and for a ProPriceCallback the same plan
        // is wrapped as "sku_pro_yearly_talkgpt".
        return callback instanceof ProPriceCallback ? "sku_pro_" + plan + "_talkgpt" : "pro_" + plan;
    }

    @Override
    public final void onBillingSetupFinished(BillingResult setupResult) {
        // 0 is the billing library's OK code; on any other setup result no query is made and no
        // prices are delivered.
        if (setupResult.getResponseCode() == 0) {
            QueryProductDetailsParams.Builder paramsBuilder = QueryProductDetailsParams.newBuilder();
            QueryProductDetailsParams.Product.Builder monthlyBuilder = QueryProductDetailsParams.Product.newBuilder();
            monthlyBuilder.setProductId(sku("monthly"));
            monthlyBuilder.setProductType("subs");
            QueryProductDetailsParams.Product monthlyProduct = monthlyBuilder.build();
            QueryProductDetailsParams.Product.Builder threeMonthsBuilder = QueryProductDetailsParams.Product.newBuilder();
            threeMonthsBuilder.setProductId(sku("3_months"));
            threeMonthsBuilder.setProductType("subs");
            QueryProductDetailsParams.Product threeMonthsProduct = threeMonthsBuilder.build();
            QueryProductDetailsParams.Product.Builder yearlyBuilder = QueryProductDetailsParams.Product.newBuilder();
            yearlyBuilder.setProductId(sku("yearly"));
            yearlyBuilder.setProductType("subs");
            paramsBuilder.setProductList(ImmutableList.of(monthlyProduct, threeMonthsProduct, yearlyBuilder.build()));
            this.manager.billingClient.queryProductDetailsAsync(paramsBuilder.build(), new ProductDetailsResponseListener() {
                @Override
                public final void onProductDetailsResponse(BillingResult result, List<ProductDetails> list) {
                    // Results are used only when all three products come back; a failed or partial
                    // response leaves the screen's prices untouched.
                    if (result.getResponseCode() == 0 && list.size() == 3) {
                        String simbol = "";
                        // A plan with no paid offer, or no free offer, keeps 0 for that price or
                        // trial.
                        int monthlyPrice = 0;
                        int threeMonthsPrice = 0;
                        int yearPrice = 0;
                        int threeMonthsTrialDays = 0;
                        int yearlyTrialDays = 0;
                        int monthlyTrialDays = 0;
                        for (ProductDetails details : list) {
                            if (details.productId.equals(sku("monthly"))) {
                                // Every offer is visited and each one overwrites the field it
                                // matches, so with several paid or several free offers the last
                                // one wins.
                                for (int index = 0; index < details.subscriptionOfferDetails.size(); index++) {
                                    // Only the first pricing phase is examined; a zero-priced
                                    // first phase is treated as a free trial.
                                    if (details.subscriptionOfferDetails.get(index).pricingPhases.pricingPhaseList.get(0).priceAmountMicros == 0L) {
                                        String period = details.subscriptionOfferDetails.get(index).pricingPhases.pricingPhaseList.get(0).billingPeriod;
                                        // The period is an ISO 8601 duration such as "P7D";
                                        // cutting off the leading P and the trailing unit leaves
                                        // "7", which is used as the day count.
                                        monthlyTrialDays = Integer.parseInt(period.substring(1, period.length() - 1));
                                    } else {
                                        // Micros divided by 10000 gives hundredths of the currency
                                        // unit: 4,990,000 micros becomes 499, shown as 4.99.
                                        monthlyPrice = (int) (details.subscriptionOfferDetails.get(index).pricingPhases.pricingPhaseList.get(0).priceAmountMicros / 10000);
                                    }
                                }
                            } else if (details.productId.equals(sku("3_months"))) {
                                for (int index = 0; index < details.subscriptionOfferDetails.size(); index++) {
                                    if (details.subscriptionOfferDetails.get(index).pricingPhases.pricingPhaseList.get(0).priceAmountMicros == 0L) {
                                        String period = details.subscriptionOfferDetails.get(index).pricingPhases.pricingPhaseList.get(0).billingPeriod;
                                        threeMonthsTrialDays = Integer.parseInt(period.substring(1, period.length() - 1));
                                    } else {
                                        threeMonthsPrice = (int) (details.subscriptionOfferDetails.get(index).pricingPhases.pricingPhaseList.get(0).priceAmountMicros / 10000);
                                    }
                                }
                            } else if (details.productId.equals(sku("yearly"))) {
                                for (int index = 0; index < details.subscriptionOfferDetails.size(); index++) {
                                    if (details.subscriptionOfferDetails.get(index).pricingPhases.pricingPhaseList.get(0).priceAmountMicros == 0L) {
                                        String period = details.subscriptionOfferDetails.get(index).pricingPhases.pricingPhaseList.get(0).billingPeriod;
                                        // A trial given in weeks is converted to days.
                                        if (period.contains("W")) {
                                            // For example "P1W" gives 1 × 7 = 7 days, while "P3D"
                                            // gives 3.
                                            yearlyTrialDays = Integer.parseInt(period.substring(1, period.length() - 1)) * 7;
                                        } else {
                                            yearlyTrialDays = Integer.parseInt(period.substring(1, period.length() - 1));
                                        }
                                    } else {
                                        yearPrice = (int) (details.subscriptionOfferDetails.get(index).pricingPhases.pricingPhaseList.get(0).priceAmountMicros / 10000);
                                        Objects.requireNonNull(details.subscriptionOfferDetails.get(index).pricingPhases.pricingPhaseList.get(0));
                                        // The symbol is taken only from the yearly plan's paid
                                        // phase, and it is the only symbol passed on for all three
                                        // prices.
                                        simbol = Currency.getInstance(details.subscriptionOfferDetails.get(index).pricingPhases.pricingPhaseList.get(0).priceCurrencyCode).getSymbol();
                                    }
                                }
                            }
                        }
                        // Any other listener (basegpt ProActivity's) gets the values on the main thread.
                        if (!(BillingSetupListener.this.callback instanceof ProPriceCallback)) {
                            // The values are copied into effectively final locals so that the
                            // posted lambda can capture them.
                            String currencySymbol = simbol;
                            int[] values = {monthlyPrice, threeMonthsPrice, yearPrice, monthlyTrialDays, threeMonthsTrialDays, yearlyTrialDays};
                            new Handler(Looper.getMainLooper()).post(() -> BillingSetupListener.this.callback.onPricesLoaded(
                                    currencySymbol, values[0], values[1], values[2], values[3], values[4], values[5]));
                            return;
                        }
                        ProPriceCallback priceCallback = (ProPriceCallback) BillingSetupListener.this.callback;
                        // PriceUiUpdater takes the yearly price before the three-month price,
                        // unlike the order passed to onPricesLoaded.
                        PriceUiUpdater updater = new PriceUiUpdater(priceCallback, simbol, monthlyPrice, yearPrice, threeMonthsPrice);
                        ProActivity activity = ((ProPriceCallback) BillingSetupListener.this.callback).activity;
                        activity.trialDaysLeftMonthly = monthlyTrialDays;
                        activity.trialDaysLeft3Months = threeMonthsTrialDays;
                        activity.trialDaysLeftYearly = yearlyTrialDays;
                        // The price UI is changed on the UI thread because this response can
                        // arrive on another thread; the trials are set first, as it labels the
                        // button from them.
                        priceCallback.activity.runOnUiThread(updater);
                    }
                }
            });
        }
    }

    @Override
    public final void onBillingServiceDisconnected() {
    }
}
