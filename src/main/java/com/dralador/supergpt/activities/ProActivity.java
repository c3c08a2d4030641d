/*
 * Shows the upgrade screen with three plans (monthly, three months, yearly), each as a card and a
 * radio button. onCreate picks one of two layouts, binds the views, attaches click handlers and
 * connects a new billing client stored on the shared BillingManager, whose setup listener gets a
 * price callback bound to this activity. The select methods keep one plan checked and highlighted,
 * and updatePlanButton sets the main button's label from the trial days left for a plan.
 * formatPrice turns a price in hundredths into a per-period string.
 */
package com.dralador.supergpt.activities;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.credits.ActionClickListener;
import app.credits.ButtonClickListener;
import app.credits.MultiActionClickListener;
import app.ui.callbacks.UpgradeClickListener;
import app.handlers.ProClickListener;
import app.handlers.ProFinishListener;
import app.handlers.ProPriceCallback;

import billing.BillingManager;
import billing.BillingSetupListener;
import billing.PurchaseListener;

import com.android.billingclient.api.BillingClient;
import com.dralador.supergpt.R;

import java.util.Objects;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

public class ProActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    public Button btnPro;
    public ImageView close;
    public RadioButton rdoProMonthly;
    public RadioButton rdoPro3Months;
    public RadioButton rdoProYearly;
    public RelativeLayout rltMonthly;
    public RelativeLayout rlt3Months;
    public RelativeLayout rltYearly;
    public TextView txtPriceMonthly;
    public TextView txtPrice3Months;
    public TextView txtPrice3MonthsMonthly;
    public TextView txtPriceYearlyMonthly;
    public TextView txtPriceYearly;
    public TextView txtProTitle;
    public TextView txtProReadMore;
    /**
     * Trial days per plan; int fields start at 0, which updatePlanButton treats as no trial.
     */
    public int trialDaysLeftMonthly;
    public int trialDaysLeft3Months;
    public int trialDaysLeftYearly;


    // Price per period, rounded to two decimals.
    public static String formatPrice(ProActivity activity, int price, int divideBy, String currencySymbol) {
        return String.format("%s %s", currencySymbol, Math.round(price / 100.0 / divideBy * 100.0) / 100.0);
    }


    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // openProAA picks the alternate layout; both layouts must provide every view ID looked up
        // below, or the listener setup throws NullPointerException.
        boolean _intent = getIntent().getBooleanExtra("openProAA", false) ;
 
        if(_intent){
            setContentView((int) R.layout.pro_layout_aa);

        } else{
            setContentView((int) R.layout.activity_pro);

        }
        this.txtProTitle = (TextView) findViewById(R.id.txtProTitle);
        this.rdoProMonthly = (RadioButton) findViewById(R.id.rdoProMonthly);
        this.rdoPro3Months = (RadioButton) findViewById(R.id.rdoPro3Months);
        this.rdoProYearly = (RadioButton) findViewById(R.id.rdoProYearly);
        this.rltMonthly = (RelativeLayout) findViewById(R.id.rltMonthly);
        this.rlt3Months = (RelativeLayout) findViewById(R.id.rlt3Months);
        this.rltYearly = (RelativeLayout) findViewById(R.id.rltYearly);
        this.txtPriceMonthly = (TextView) findViewById(R.id.txtPriceMonthly);
        this.txtPrice3Months = (TextView) findViewById(R.id.txtPrice3Months);
        this.txtPriceYearly = (TextView) findViewById(R.id.txtPriceYearly);
        this.btnPro = (Button) findViewById(R.id.btnPro);
        this.txtProReadMore = (TextView) findViewById(R.id.txtProReadMore);
        this.close = (ImageView) findViewById(R.id.close);
        this.txtPrice3MonthsMonthly = (TextView) findViewById(R.id.txtPrice3MonthsMonthly);
        this.txtPriceYearlyMonthly = (TextView) findViewById(R.id.txtPriceYearlyMonthly);
        // Only the title text changes when opened from sharing.
        if (getIntent().getBooleanExtra("fromShare", false)) {
            this.txtProTitle.setText(getString(R.string.pro_title_from_share));
        }
       

        // For monthly and three months, the card and its radio button share a handler class and
        // code; the yearly card and radio use different handler classes.
        this.rltMonthly.setOnClickListener(new MultiActionClickListener(this, 4));
        this.rlt3Months.setOnClickListener(new ActionClickListener(this, 5));
        this.rltYearly.setOnClickListener(new ButtonClickListener(this, 6));
        this.rdoProMonthly.setOnClickListener(new MultiActionClickListener(this, 4));
        this.rdoPro3Months.setOnClickListener(new ActionClickListener(this, 5));
        this.rdoProYearly.setOnClickListener(new ProClickListener(this, 1));
        // Each onCreate builds a new BillingClient and stores it on the singleton manager,
        // replacing any earlier one; the setup listener receives both the manager and this
        // screen's price callback.
        BillingManager billingManager = BillingManager.getInstance();
        ProPriceCallback priceCallback = new ProPriceCallback(this);
        Objects.requireNonNull(billingManager);
        PurchaseListener purchaseListener = new PurchaseListener(billingManager);
        BillingClient b = new BillingClient(this, purchaseListener);
        billingManager.billingClient = b;
        b.startConnection(new BillingSetupListener(billingManager, priceCallback));
        ProFinishListener finishListener = new ProFinishListener(this);
        this.btnPro.setOnClickListener(new UpgradeClickListener(this, finishListener, 2));
        this.txtProReadMore.setOnClickListener(new ProClickListener(this, 0));
        this.close.setOnClickListener(new app.imagegen.ActionClickListener(this, 4));
    }

    /**
     * Checks the yearly radio and highlights only its card; the other two select methods mirror
     * this for their plan, so exactly one plan shows as selected after any of them.
     */
    public final void selectYearly() {
        this.rdoProMonthly.setChecked(false);
        this.rdoPro3Months.setChecked(false);
        this.rdoProYearly.setChecked(true);
        this.rltMonthly.setBackground(ContextCompat.getDrawable(this, R.drawable.card));
        this.rlt3Months.setBackground(ContextCompat.getDrawable(this, R.drawable.card));
        this.rltYearly.setBackground(ContextCompat.getDrawable(this, R.drawable.card_selected));
    }

    public final void selectMonthly() {
        this.rdoProMonthly.setChecked(true);
        this.rdoPro3Months.setChecked(false);
        this.rdoProYearly.setChecked(false);
        this.rltMonthly.setBackground(ContextCompat.getDrawable(this, R.drawable.card_selected));
        this.rlt3Months.setBackground(ContextCompat.getDrawable(this, R.drawable.card));
        this.rltYearly.setBackground(ContextCompat.getDrawable(this, R.drawable.card));
    }

    public final void selectThreeMonths() {
        this.rdoProMonthly.setChecked(false);
        this.rdoPro3Months.setChecked(true);
        this.rdoProYearly.setChecked(false);
        this.rltMonthly.setBackground(ContextCompat.getDrawable(this, R.drawable.card));
        this.rlt3Months.setBackground(ContextCompat.getDrawable(this, R.drawable.card_selected));
        this.rltYearly.setBackground(ContextCompat.getDrawable(this, R.drawable.card));
    }

    /**
     * Switching on hashCode and then confirming with equals maps the three plan labels to 0, 1 or
     * 2; any other label, or a hash match that fails equals, leaves -1.
     */
    public final void updatePlanButton(String str)
    {
        String str2 = getString(R.string.try_for_free);
        int i = -1;
        
        switch (str.hashCode()) {
            case -1650694486:
                if (str.equals("Yearly")) {
                    i = 0;
                    break;
                }
                break;
            case -1393678355:
                if (str.equals("Monthly")) {
                    i = 1;
                    break;
                }
                break;
            case -665292128:
                if (str.equals("3 Months")) {
                    i = 2;
                    break;
                }
                break;
        }
        // A plan with 0 trial days shows the upgrade-now text and returns; otherwise every "7" in
        // the try-for-free text becomes the day count, e.g. 3 days left on yearly turns "7" into
        // "3". The break in each else leaves the switch, so cases never fall through, and an
        // unknown label shows the try-for-free text unchanged.
        switch (i) {
            case 0:
                
                if (this.trialDaysLeftYearly == 0) {
                    this.btnPro.setText(getString(R.string.upgrade_now));
                    return;
                } else{
                    str2 = str2.replace("7", this.trialDaysLeftYearly + "");
                break;
                }
            case 1:
                
                if (this.trialDaysLeftMonthly == 0) {
                    this.btnPro.setText(getString(R.string.upgrade_now));
                    return;
                }else{
                    str2 = str2.replace("7", this.trialDaysLeftMonthly + "");
                break;
                }
            case 2:
                
                
                if (this.trialDaysLeft3Months == 0) {
                    this.btnPro.setText(getString(R.string.upgrade_now));
                    return;
                }
                else {
                    
                    str2 = str2.replace("7", this.trialDaysLeft3Months + "");
                    break;
                }
            default:
                break;
        }
        

        this.btnPro.setText(str2);
    }
}
