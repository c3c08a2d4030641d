/*
 * Robolectric tests of ProActivity against the store catalog set up in catalog. Plan prices and
 * trial text come from the offers, the yearly plan is chosen at start, and leaving triggers a
 * promo dialog that can buy the monthly plan. The read-more screen plays demo videos, and a
 * purchase counts as made when the "is_pro" preference is set.
 */
package com.dralador.basegpt.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.dralador.supergpt.TestSupport.context;
import static com.dralador.supergpt.TestSupport.idle;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.dralador.supergpt.R;
import com.dralador.supergpt.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 14 on the basegpt pro screen: plans and trials from the store, the promo offer on leaving, buying. */
@RunWith(RobolectricTestRunner.class)
public class ProActivityTest {

    /** The purchases made here stay with this test: the next test starts on a device that owns nothing. */
    @After
    public void ownNothing() {
        BillingClient.resetForTest();
    }

    @Before
    public void catalog() {
        TestSupport.reset();
        // Resetting before each test as well means the catalog below is all the store holds,
        // whatever ran earlier.
        BillingClient.resetForTest();
        // The store holds only the products this screen sells.
        BillingClient.addOfferForTest("pro_monthly", "monthly", 4_990_000, "EUR", "P1M");
        BillingClient.addOfferForTest("pro_3_months", "three", 11_990_000, "EUR", "P3M");
        BillingClient.addOfferForTest("pro_yearly", "yearly", 29_990_000, "EUR", "P1Y");
        // A second, free yearly offer with a five-day period is the trial that the yearly button
        // text advertises.
        BillingClient.addOfferForTest("pro_yearly", "yearly-trial", 0, "EUR", "P5D");
    }

    private static boolean isPro() {
        return context().getSharedPreferences("is_pro", 0).getBoolean("is_pro", false);
    }

    @Test
    public void plansShowStorePricesAndThePromoBuysTheMonthlyPlan() throws Exception {
        ProActivity pro = TestSupport.launch(ProActivity.class);
        assertEquals("€ 4.99", pro.monthlyPriceText.getText().toString());
        // The yearly price is spread over twelve months: 29.99 / 12 = 2.499..., shown rounded as
        // 2.5.
        assertEquals("€ 2.5/month", pro.yearlyMonthlyText.getText().toString());
        assertTrue(pro.yearlyRadio.isChecked());
        assertEquals("Try 5 days for free", pro.proButtonText.getText().toString());
        assertEquals("Yearly plan, paid in €", pro.proPriceText.getText().toString());
        // Choosing three months checks its radio, drops the trial wording and hides the yearly
        // price note.
        pro.threeMonthsCard.performClick();
        assertTrue(pro.threeMonthsRadio.isChecked());
        assertEquals("Upgrade now", pro.proButtonText.getText().toString());
        assertEquals(View.GONE, pro.proPriceText.getVisibility());

        pro.yearlyCard.performClick();
        // No purchase is set for the store yet, so buying the yearly plan here leaves the user
        // without pro.
        pro.proButton.performClick();
        idle(100);
        assertFalse(isPro());

        pro.onBackPressed();
        Dialog promo = ShadowDialog.getLatestDialog();
        assertTrue(promo.isShowing());
        // The promo price is the monthly offer's 4.99 EUR.
        assertEquals("Only € 4.99 for the first month", ((TextView) promo.findViewById(R.id.txtPromoPrice)).getText().toString());
        // The next purchase flow returns this monthly purchase, so Continue makes the user pro and
        // closes the screen.
        BillingClient.setPurchaseForTest(new Purchase("{\"orderId\":\"GPA.2\",\"productId\":\"pro_monthly\","
                + "\"purchaseToken\":\"token-promo\"}", ""));
        promo.findViewById(R.id.btnContinue).performClick();
        idle(100);
        assertTrue(isPro());
        assertTrue(pro.isFinishing());
    }

    @Test
    public void thePromoIsOfferedOnceAndClosingItOnLeavingLeaves() {
        ProActivity pro = TestSupport.launch(ProActivity.class);
        // Leaving by the close button shows the promo; closing the promo then leaves the screen.
        pro.findViewById(R.id.close).performClick();
        Dialog promo = ShadowDialog.getLatestDialog();
        assertTrue(promo.isShowing());
        promo.findViewById(R.id.btnClose).performClick();
        idle(100);
        assertTrue(pro.isFinishing());

        pro = TestSupport.launch(ProActivity.class);
        // Tapping pay monthly also shows the promo, but closing it there keeps the screen open.
        pro.findViewById(R.id.pay_monthly).performClick();
        promo = ShadowDialog.getLatestDialog();
        promo.findViewById(R.id.btnClose).performClick();
        idle(100);
        assertFalse(pro.isFinishing());
        pro.findViewById(R.id.close).performClick();
        assertTrue(pro.isFinishing());
        // The latest dialog is still the earlier promo, so leaving a second time does not show it
        // again.
        assertEquals(promo, ShadowDialog.getLatestDialog());
        assertFalse(isPro());
    }

    @Test
    public void readMorePlaysTheDemoVideosAndLeadsBack() {
        ProActivity pro = TestSupport.launch(ProActivity.class);
        pro.findViewById(R.id.txtProReadMore).performClick();
        ReadMoreActivity readMore = TestSupport.follow(pro, ReadMoreActivity.class);
        readMore.findViewById(R.id.imgDemo1).performClick();
        assertEquals(View.VISIBLE, readMore.videoContainer.getVisibility());
        // Each demo image plays its own video path in the shared video view.
        assertEquals("https://media.example/video/guide/1080p/mp4/file.mp4", shadowOf(readMore.videoView).getVideoPath());
        readMore.findViewById(R.id.close).performClick();
        assertEquals(View.GONE, readMore.videoContainer.getVisibility());
        readMore.findViewById(R.id.imgDemo2).performClick();
        assertEquals("https://media.example/video/intro/1080p/mp4/file.mp4", shadowOf(readMore.videoView).getVideoPath());
        readMore.findViewById(R.id.btnUpgradeNow).performClick();
        // Upgrade now only finishes the read-more screen and starts nothing, which returns to the
        // pro screen beneath it.
        assertTrue(readMore.isFinishing());
        assertNull(shadowOf(readMore).getNextStartedActivity());
    }
}
