/*
 * Kind 0 translates a chat message's text and hands the result to a ChatTranslationCallback. Any
 * other kind launches a pro subscription purchase for the period picked by the ProActivity's radio
 * buttons. Target and payload are cast to the types the chosen kind needs, so a mismatched pair
 * fails with ClassCastException on click.
 */
package app.chat;

import android.view.View;

import com.dralador.basegpt.activities.ProActivity;

import java.util.Locale;
import java.util.Objects;

import billing.BillingCallback;
import billing.BillingManager;
import app.credits.ActivityViewFinder;
import app.core.AppUtils;

public final class PurchaseOrTranslateClickListener implements View.OnClickListener {
    // Selects which action this listener performs
    public final int kind;
    /**
     * Holds a ChatScreen for kind 0 and a ProActivity for any other kind.
     */
    public final Object target;
    /**
     * Holds an ActivityViewFinder for kind 0 and a BillingCallback for any other kind. The
     * callback is passed straight to launchPurchase.
     */
    public final Object payload;

    public PurchaseOrTranslateClickListener(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ChatScreen chatScreen = (ChatScreen) target;
                ActivityViewFinder viewFinder = (ActivityViewFinder) payload;
                // A null chatScreen throws NullPointerException here, before any translation is
                // requested.
                Objects.requireNonNull(chatScreen);

                // The source language is auto-detected. The target comes from translateLang,
                // falling back to the device language; ChatTranslationCallback shows the result.
                ChatScreenController.instance.translateText(
                        chatScreen.contentView.getText().toString(),
                        "auto",
                        AppUtils.getString2(viewFinder.activity, "translateLang", Locale.getDefault().getLanguage()),
                        new ChatTranslationCallback(chatScreen)
                );
                break;
            // Reached by every kind except 0.
            default:
                ProActivity proActivity = (ProActivity) target;
                BillingCallback billingCallback = (BillingCallback) payload;
                // Radios are checked in the order monthly, three months, yearly, and the first
                // checked one decides the product. If none is checked, no purchase starts and the
                // click does nothing.
                if (proActivity.monthlyRadio.isChecked()) {
                    BillingManager.getInstance().launchPurchase(proActivity, "pro_monthly", billingCallback);
                } else if (proActivity.threeMonthsRadio.isChecked()) {
                    BillingManager.getInstance().launchPurchase(proActivity, "pro_3_months", billingCallback);
                } else if (proActivity.yearlyRadio.isChecked()) {
                    BillingManager.getInstance().launchPurchase(proActivity, "pro_yearly", billingCallback);
                }
        }
    }
}
