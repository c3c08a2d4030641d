/*
 * Shows the subscription screen. onCreate inflates the layout, and initViews stores its views in
 * public fields. Clicks go to listener objects built with this activity and an integer code.
 * BillingManager gets a ProStateCallback for this activity before the ProPurchaseCloser is built,
 * and that one closer is shared by the buy button and the promo dialog's purchase. updatePriceText
 * and showPromoDialog read the public trial-day fields, currency and promoPrice, so these must be
 * set before either runs. The select methods keep exactly one radio checked and one card
 * highlighted, and showPromoOnBack decides whether back opens the promo dialog or leaves.
 */
package com.dralador.basegpt.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralador.supergpt.R;

import billing.BillingManager;
import app.credits.ActionClickListener;
import app.credits.ButtonClickListener;
import app.core.PlanClickListener;
import app.credits.DialogHelper;
import app.credits.MultiActionClickListener;
import app.credits.PromoCallback;
import app.credits.PromoDismissListener;
import app.ui.callbacks.ProPurchaseCloser;
import app.chat.DispatchClickListener;
import app.ui.callbacks.ProStateCallback;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

public class ProActivity extends AppCompatActivity {

    public LinearLayout proButton;
    public TextView proButtonText;
    public RadioButton monthlyRadio, threeMonthsRadio, yearlyRadio;
    public RelativeLayout monthlyCard, threeMonthsCard, yearlyCard;
    public String promoPrice;
    /**
     * Built once in onCreate and passed to every purchase started from this screen, including the
     * one from the promo dialog.
     */
    public ProPurchaseCloser billingHelper;
    public TextView monthlyPriceText, threeMonthsPriceText, yearlyPriceText;
    public String currency;
    public int clickCount = 0;
    public TextView yearlyMonthlyText, threeMonthsMonthlyText, proPriceText, proPriceTitleText;
    /**
     * True from the end of onCreate until the promo dialog is first shown, so only the first back
     * press opens the dialog and later ones leave normally.
     */
    public boolean showPromoOnBack = false;

    /**
     * Free-trial lengths in days for each plan. DEFAULT_VALUE (0) means the plan has no trial, and
     * updatePriceText then shows the upgrade text instead of a trial offer.
     */
    public int yearlyTrialDays;
    public int threeMonthsTrialDays;
    public int monthlyTrialDays;

    public static final int DEFAULT_VALUE = 0;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        boolean fromIntro = getIntent().getBooleanExtra("fromIntro", false);

        setContentView(R.layout.pro_1);

        initViews();

        // initViews has already run at this point, so every view field is set before
        // ProStateCallback receives this activity.
        BillingManager.getInstance().setCallback(this, new ProStateCallback(this));

        // Must exist before any click, because the buy button's listener below and showPromoDialog
        // both take this instance.
        billingHelper = new ProPurchaseCloser(this);

        // Handle button actions
        proButton.setOnClickListener(new DispatchClickListener(this, billingHelper, 1));

        // Set only after every listener is bound. A back press then calls showPromoDialog(true),
        // so closing that dialog also ends the activity.
        showPromoOnBack = true;
        findViewById(R.id.close).setOnClickListener(new ButtonClickListener(this, 3));
        findViewById(R.id.pay_monthly).setOnClickListener(new MultiActionClickListener(this, 2));
    }

    // Looks up the views of the layout.
    public final void initViews() {
        // Get references to interface elements
        TextView proTitle = findViewById(R.id.txtProTitle);
        monthlyRadio = findViewById(R.id.rdoProMonthly);
        threeMonthsRadio = findViewById(R.id.rdoPro3Months);
        yearlyRadio = findViewById(R.id.rdoProYearly);
        monthlyCard = findViewById(R.id.rltMonthly);
        threeMonthsCard = findViewById(R.id.rlt3Months);
        yearlyCard = findViewById(R.id.rltYearly);
        monthlyPriceText = findViewById(R.id.txtPriceMonthly);
        threeMonthsPriceText = findViewById(R.id.txtPrice3Months);
        yearlyPriceText = findViewById(R.id.txtPriceYearly);
        proButton = findViewById(R.id.btnPro);
        proButtonText = findViewById(R.id.txvPro);
        proPriceText = findViewById(R.id.txvProPrice);
        TextView proReadMore = findViewById(R.id.txtProReadMore);
        ImageView closeIcon = findViewById(R.id.close);
        threeMonthsMonthlyText = findViewById(R.id.txtPrice3MonthsMonthly);
        yearlyMonthlyText = findViewById(R.id.txtPriceYearlyMonthly);
        proPriceTitleText = findViewById(R.id.txtProPriceTitle);

        // Plan cards and their radio buttons select the yearly or three-month plan; the monthly
        // plan is bought through the promo dialog (pay_monthly)
        yearlyCard.setOnClickListener(new ActionClickListener(this, 2));
        yearlyRadio.setOnClickListener(new ActionClickListener(this, 2));
        threeMonthsCard.setOnClickListener(new PlanClickListener(this, 1));
        threeMonthsRadio.setOnClickListener(new PlanClickListener(this, 1));
        // Read more shows the demo videos; opened from here, its upgrade button comes back here.
        proReadMore.setOnClickListener(view -> startActivity(new Intent(this, ReadMoreActivity.class)
                .putExtra("fromPro", true)));
    }

    // This function decides the text to display on buttons
    // and prices based on which pro plan is selected by the
    // user or from the promo dialog.
    public final void updatePriceText(String productId) {
        // Starts from the trial button text. Each plan case swaps every '7' in it for that plan's
        // trial days; for example, with yearlyTrialDays 3, every '7' becomes '3'.
        String proButtonDefaultText = getString(R.string.try_for_free);

        // Hidden first so that only the yearly trial branch shows the price line; every other path
        // leaves it hidden.
        proPriceText.setVisibility(View.GONE);

        // productId must not be null, since a switch on a null String throws NullPointerException.
        // An id that matches no case falls through and sets the unchanged default text on the
        // button.
        switch (productId) {
            case "Yearly":
                // If yearly is selected
                if (yearlyTrialDays == DEFAULT_VALUE) {
                    proButtonText.setText(getString(R.string.upgrade_now));
                    // Returning here keeps the trial text below from ever being applied to a plan
                    // that has no trial.
                    return;
                }

                // Else account has a offer available
                proButtonDefaultText = proButtonDefaultText.replace("7", yearlyTrialDays+"");

                // Display the yearly price text with the currency
                String temp = getString(R.string.pro_btn_yearly).replace("$", currency);
                // Every '$' in the yearly string becomes the stored currency; for example, with
                // currency "EUR", "$" becomes "EUR". A null currency makes replace throw.
                proPriceText.setText(temp);
                proPriceText.setVisibility(View.VISIBLE);
                break;
            case "Monthly":
                // If monthly is selected
                if (monthlyTrialDays == DEFAULT_VALUE) {
                    proButtonText.setText(getString(R.string.upgrade_now));
                    return;
                }

                // Else account has a offer available
                proButtonDefaultText = proButtonDefaultText.replace("7", monthlyTrialDays+"");
                break;
            case "3 Months":
                // If 3 months is selected
                if (threeMonthsTrialDays == DEFAULT_VALUE) {
                    proButtonText.setText(getString(R.string.upgrade_now));
                    return;
                }

                // Else account has a offer available
                proButtonDefaultText = proButtonDefaultText.replace("7", threeMonthsTrialDays+"");
                break;
            case "Promo":
                // If Promo dialog confirm Button
                String priceText;

                // The promo case uses the yearly trial days and writes to the price title rather
                // than the button. It returns so that the final setText below never overwrites the
                // button with the default text.
                if (yearlyTrialDays == DEFAULT_VALUE) {
                    // Promo product has no offer
                    proButtonText.setText(getString(R.string.upgrade_now));
                    priceText = getString(R.string.no_free_trial_price);
                } else {
                    // Promo product has an offer
                    priceText = getString(R.string.start_free_trial_price);
                }

                // Replace placeholders in the text
                priceText = priceText.replace("{x}", yearlyTrialDays + "").replace("{y}", currency);

                // Update the text to the product.
                proPriceTitleText.setText(priceText);
                return;
        }


        // Update the pro button text
        proButtonText.setText(proButtonDefaultText);
    }

    // This function selects the 3 months plan
    // on the interface.
    public final void selectThreeMonths() {
        // All three radios and all three backgrounds are set explicitly, so exactly one plan shows
        // as selected whatever the earlier state. The other two select methods follow the same
        // pattern.
        monthlyRadio.setChecked(false);
        threeMonthsRadio.setChecked(true);
        yearlyRadio.setChecked(false);

        monthlyCard.setBackground(ContextCompat.getDrawable(this, R.drawable.card));
        threeMonthsCard.setBackground(ContextCompat.getDrawable(this, R.drawable.card_selected));
        yearlyCard.setBackground(ContextCompat.getDrawable(this, R.drawable.card));
    }

    // This function selects the Monthly plan
    // on the interface.
    public final void selectMonthly() {
        monthlyRadio.setChecked(true);
        threeMonthsRadio.setChecked(false);
        yearlyRadio.setChecked(false);

        monthlyCard.setBackground(ContextCompat.getDrawable(this, R.drawable.card_selected));
        threeMonthsCard.setBackground(ContextCompat.getDrawable(this, R.drawable.card));
        yearlyCard.setBackground(ContextCompat.getDrawable(this, R.drawable.card));
    }

    // This function selects the Yearly plan
    // on the interface.
    public final void selectYearly() {
        monthlyRadio.setChecked(false);
        threeMonthsRadio.setChecked(false);
        yearlyRadio.setChecked(true);

        monthlyCard.setBackground(ContextCompat.getDrawable(this, R.drawable.card));
        threeMonthsCard.setBackground(ContextCompat.getDrawable(this, R.drawable.card));
        yearlyCard.setBackground(ContextCompat.getDrawable(this, R.drawable.card_selected));
    }

    // This function shows the promo dialog.
    public final void showPromoDialog(boolean finish) {
        // Cleared before the dialog is built, so any later back press takes the default path
        // instead of opening another dialog, even if building the dialog fails.
        showPromoOnBack = false;

        DialogHelper.getInstance();

        // Continue always starts the monthly purchase with the shared billingHelper. Close ends
        // the activity only when the caller passed finish as true, as onBackPressed does.
        PromoCallback callback = new PromoCallback() {
            @Override
            public void onPromoContinue() {
                // Start purchase flow
                BillingManager.getInstance().purchase(ProActivity.this, "pro_monthly", billingHelper);
            }

            @Override
            public void onPromoClosed() {
                if (finish) finish();
            }
        };

        // Any exception while building the dialog, such as a null promoPrice in replace, is only
        // printed, and the dialog is not shown.
        try {
            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.promo_dialog);
            dialog.getWindow().setBackgroundDrawableResource(R.color.dialog_background);
            ((TextView) dialog.findViewById(R.id.txtPromoPrice))
                    .setText(getString(R.string.promo_price).replace("{x}", promoPrice));
            dialog.findViewById(R.id.btnContinue).setOnClickListener(new ButtonClickListener(callback, 0));
            dialog.findViewById(R.id.btnClose).setOnClickListener(new MultiActionClickListener(dialog, 0));
            dialog.setOnDismissListener(new PromoDismissListener(callback));
            dialog.setCancelable(true);

            // Make the dialog fill the screen
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            // Copies the current window attributes first, so only width and height change.
            params.copyFrom(dialog.getWindow().getAttributes());
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(params);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onBackPressed() {
        if (showPromoOnBack) {
            showPromoDialog(true);
        } else {
            super.onBackPressed();
        }
    }
}
