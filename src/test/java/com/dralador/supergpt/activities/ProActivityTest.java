/*
 * Robolectric tests for the pro subscription screen, run against a BillingClient whose catalog and
 * pending purchase the test sets itself. The @Before step clears shared test state and the billing
 * store, then registers each plan's offers as product id, offer tag, price in micros, currency and
 * ISO 8601 period. Each test clicks buy once with no purchase set and checks that nothing changes,
 * then sets a purchase with setPurchaseForTest and clicks again. Results are read from
 * SharedPreferences, from the screen's fields and from Firestore.
 */
package com.dralador.supergpt.activities;

import static com.dralador.supergpt.TestSupport.signIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.dralador.supergpt.TestSupport.context;
import static com.dralador.supergpt.TestSupport.idle;
import static com.dralador.supergpt.TestSupport.pref;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.dralador.supergpt.R;
import com.dralador.supergpt.TestSupport;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;

import backend.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 14 on the supergpt pro screen: plans, prices and trials from the store; buying only with a purchase. */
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
        // Clearing here as well as in ownNothing means the catalog is always built on an empty
        // store, whatever ran before this class.
        BillingClient.resetForTest();
        // Prices are in micros, so 4_990_000 is 4.99 USD and is shown as "$ 4.99".
        BillingClient.addOfferForTest("sku_pro_monthly_talkgpt", "monthly", 4_990_000, "USD", "P1M");
        BillingClient.addOfferForTest("sku_pro_3_months_talkgpt", "three", 11_990_000, "USD", "P3M");
        // The three-month plan has two offers, and the zero-priced P3D one is the trial behind
        // "Try 3 days for free".
        BillingClient.addOfferForTest("sku_pro_3_months_talkgpt", "three-trial", 0, "USD", "P3D");
        // Here the trial comes before the paid offer, while the three-month plan lists it after,
        // so the screen must find the trial whatever its position. P2W is two weeks, which gives
        // "Try 14 days for free".
        BillingClient.addOfferForTest("sku_pro_yearly_talkgpt", "yearly-trial", 0, "USD", "P2W");
        BillingClient.addOfferForTest("sku_pro_yearly_talkgpt", "yearly", 29_990_000, "USD", "P1Y");
    }

    /**
     * Each flag lives in a preference file with the same name as its key, and a missing flag reads
     * as false. Mode 0 is MODE_PRIVATE.
     */
    private static boolean flag(String name) {
        return context().getSharedPreferences(name, 0).getBoolean(name, false);
    }

    @Test
    public void plansShowStorePricesAndOnlyAPlacedPurchaseMakesThePro() throws Exception {
        ProActivity pro = TestSupport.launch(ProActivity.class);
        assertEquals("$ 4.99", pro.txtPriceMonthly.getText().toString());
        assertEquals("$ 29.99", pro.txtPriceYearly.getText().toString());
        // 29.99 / 12 = 2.499, shown to one decimal as "$ 2.5/month". The three-month plan gives
        // 11.99 / 3 = 3.997, shown as "$ 4.0/month".
        assertEquals("$ 2.5/month", pro.txtPriceYearlyMonthly.getText().toString());
        assertEquals("$ 4.0/month", pro.txtPrice3MonthsMonthly.getText().toString());
        // The yearly plan is selected at start, so the button shows that plan's 14-day trial.
        assertTrue(pro.rdoProYearly.isChecked());
        assertEquals("Try 14 days for free", pro.btnPro.getText().toString());
        // Clicking the monthly row, not its radio, selects the plan. It has no trial offer, so the
        // button falls back to "Upgrade now".
        pro.rltMonthly.performClick();
        assertEquals("Upgrade now", pro.btnPro.getText().toString());
        pro.rdoPro3Months.performClick();
        // Checking the three-month radio unchecks the monthly one, so the radios act as one group.
        assertFalse(pro.rdoProMonthly.isChecked());
        assertEquals("Try 3 days for free", pro.btnPro.getText().toString());

        // No purchase is set yet, so the purchase flow ends without one. is_pro stays false and
        // the screen stays open. idle(100) lets the billing callbacks run first.
        pro.btnPro.performClick();
        idle(100);
        assertFalse(flag("is_pro"));
        assertFalse(pro.isFinishing());

        BillingClient.setPurchaseForTest(new Purchase("{\"orderId\":\"GPA.1\",\"productId\":\"sku_pro_3_months_talkgpt\","
                + "\"purchaseToken\":\"token-3m\"}", ""));
        pro.btnPro.performClick();
        idle(100);
        assertTrue(flag("is_pro"));
        // The purchase token is kept in its own preference file of the same name.
        assertEquals("token-3m", context().getSharedPreferences("purchase_token", 0).getString("purchase_token", ""));
        assertTrue(pro.isFinishing());
        // The purchase is also stored in the GptSubs collection, in a document whose id is this
        // device's id. The query finds it by token and keeps only this device's document.
        String deviceId = app.chat.web.AppUtils.getDeviceId(context());
        // A one-element array holds the result, because the lambda can only capture effectively
        // final locals.
        String[] saved = {null};
        FirebaseFirestore.getInstance().collection("GptSubs").whereEqualTo("purchaseToken", "token-3m").get().addOnSuccessListener(result -> {
            for (DocumentSnapshot document : (QuerySnapshot) result) {
                if (document.getId().equals(deviceId)) {
                    saved[0] = document.toObject(com.dralador.basegpt.model.Purchase.class).orderId;
                }
            }
        });
        // The Firestore listener runs asynchronously, so the looper must idle before saved[0] is
        // read.
        idle(100);
        assertEquals("GPA.1", saved[0]);
    }

    @Test
    public void theLayoutForTheCarAppAndTheShareTitleShowTheSameOffer() {
        // Both extras are set together. openProAA selects the car-app layout, fromShare selects
        // the share title, and the assertions show the price and trial text still come through.
        ProActivity pro = TestSupport.launch(ProActivity.class, new Intent(context(), ProActivity.class)
                .putExtra("openProAA", true).putExtra("fromShare", true));
        assertEquals("Summarizing shared pages is a pro feature", pro.txtProTitle.getText().toString());
        assertEquals("$ 29.99", pro.txtPriceYearly.getText().toString());
        assertEquals("Try 14 days for free", pro.btnPro.getText().toString());
    }

    @Test
    public void readMorePlaysTheDemoVideos() {
        ProActivity pro = TestSupport.launch(ProActivity.class);
        pro.txtProReadMore.performClick();
        ReadMoreActivity readMore = TestSupport.follow(pro, ReadMoreActivity.class);
        readMore.findViewById(R.id.imgDemo1).performClick();
        assertEquals(View.VISIBLE, readMore.videoFrame.getVisibility());
        assertEquals("https://media.example/video/guide/1080p/mp4/file.mp4", shadowOf(readMore.videoView).getVideoPath());
        // While a video plays, back closes the video frame instead of finishing the screen.
        readMore.onBackPressed();
        assertEquals(View.GONE, readMore.videoFrame.getVisibility());
        assertFalse(readMore.isFinishing());
        readMore.findViewById(R.id.imgDemo2).performClick();
        assertEquals(View.VISIBLE, readMore.videoFrame.getVisibility());
        readMore.findViewById(R.id.btnUpgradeNow).performClick();
        // The upgrade button on the read-more screen opens the pro screen again.
        assertEquals(ProActivity.class.getName(), shadowOf(readMore).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aBoughtPlanIsCheckedForItsGracePeriodWhenTheAssistantStarts() throws Exception {
        // The backend server must be running, because the assistant asks it about the purchase
        // token on start.
        TestSupport.startServer();
        pref("introCompleted", true);
        pref("appMode", "assistant");
        signIn("grace@example.com");
        ProActivity pro = TestSupport.launch(ProActivity.class);
        BillingClient.setPurchaseForTest(new Purchase("{\"orderId\":\"GPA.5\",\"productId\":\"sku_pro_yearly_talkgpt\","
                + "\"purchaseToken\":\"token-grace\"}", ""));
        // Buying through the pro screen stores the token that the server is later asked about.
        pro.btnPro.performClick();
        idle(100);

        AssistantActivity assistant = startAssistant();
        // For a pro user the drawer hides the pro item and shows the subscriptions item. The
        // header reads " Pro" with a leading space.
        assertFalse(assistant.navigationView.getMenu().findItem(R.id.nav_pro).isVisible());
        assertTrue(assistant.navigationView.getMenu().findItem(R.id.nav_my_subs).isVisible());
        assertEquals(" Pro", ((TextView) assistant.findViewById(R.id.titleNavHeader)).getText().toString());
        assertNull(assistant.findViewById(R.id.fix_it_button));

        // From now on the server reports token-grace as in its grace period, which a freshly
        // started assistant picks up.
        StandInServer.setGracePeriodForTest("token-grace");
        AssistantActivity graced = startAssistant();
        // The server's answer arrives asynchronously, so the test polls until the fix-it button
        // appears.
        TestSupport.await(() -> graced.findViewById(R.id.fix_it_button) != null);
        assertNotNull(graced.findViewById(R.id.fix_it_button));
        // Showing the grace snackbar increments its counter, stored under totalShowSnackBar1.
        assertEquals(1, context().getSharedPreferences("totalShowSnackBar1", 0).getInt("totalShowSnackBar1", 0));
        graced.findViewById(R.id.fix_it_button).performClick();
        TestSupport.idle(1000);
        assertNull(graced.findViewById(R.id.fix_it_button));
        // lastStarted drains the queue, because the assistant may have started other activities
        // before the subscriptions page.
        assertEquals("https://play.google.com/store/account/subscriptions", lastStarted(graced).getDataString());

        // With the counter already at 5, the snackbar is not shown again.
        pref("totalShowSnackBar1", 5);
        assertNull(startAssistant().findViewById(R.id.fix_it_button));
    }

    /**
     * Pops every intent the activity started and returns the last one, or null if none. The queue
     * is left empty, so later reads see none of these.
     */
    private static Intent lastStarted(Activity activity) {
        Intent last = null;
        for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null; next = shadowOf(activity).getNextStartedActivity()) {
            last = next;
        }
        return last;
    }

    /** Starts the assistant and gives it the time to restore the purchases and to hear the backend. */
    private static AssistantActivity startAssistant() {
        AssistantActivity assistant = TestSupport.launch(AssistantActivity.class);
        // idle(3600) runs the looper's queued work. end is taken from System.currentTimeMillis, so
        // await then waits one real second of wall-clock time that the looper clock does not
        // cover.
        idle(3600);
        long end = System.currentTimeMillis() + 1000;
        TestSupport.await(() -> System.currentTimeMillis() > end);
        return assistant;
    }
}
