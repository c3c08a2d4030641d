/*
 * Robolectric tests for MainActivity's navigation drawer, driven by item label through
 * TestSupport.drawerItem. Each pick then reads the next intent the activity started. Which items
 * show, and what the header says, depends on Pro or paid status, which comes from purchases made
 * through the test billing client. Subscriptions are bought at once by buy, while one-time
 * products are only queued so that the drawer's own item can complete the purchase.
 */
package com.dralador.supergpt.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.dralador.supergpt.TestSupport.chat;
import static com.dralador.supergpt.TestSupport.idle;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.dralador.basegpt.history.HistoryActivity;
import com.dralador.supergpt.R;
import com.dralador.supergpt.TestSupport;

import org.json.JSONException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.chat.web.AppUtils;
import billing.BillingManager;

/** Job 19 for the chat web page mode: the items of MainActivity's drawer. */
@RunWith(RobolectricTestRunner.class)
public class ChatDrawerTest {
    @Before
    public void resetSharedState() {
        TestSupport.reset();
    }

    /**
     * Carrying both annotations, this reset runs before and after each test so billing state does
     * not leak in either direction.
     */
    @Before
    @After
    public void freshState() {
        BillingClient.resetForTest();
        app.chat.web.PageEventBus.listeners.clear();
    }

    /** Opens the drawer with the toolbar's button, clicks the item and answers what it started. */
    private static Intent pick(MainActivity main, String item) {
        TestSupport.drawerItem(main, item);
        // Returns null when the item started nothing; the contact support check relies on that.
        return shadowOf(main).getNextStartedActivity();
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    private static void buy(MainActivity main, String productId, boolean subscription) throws JSONException {
        // An empty period marks a one-time product, and "P1M" marks a monthly subscription.
        BillingClient.addOfferForTest(productId, "offer", 2_990_000, "USD", subscription ? "P1M" : "");
        BillingClient.setPurchaseForTest(new Purchase("{\"orderId\":\"GPA.2\",\"productId\":\"" + productId
                + "\",\"purchaseToken\":\"token-" + productId + "\"}", ""));
        // Only subscriptions are bought here; a one-time purchase stays queued until something
        // calls launchPurchase for it.
        if (subscription) {
            BillingManager.getInstance().launchPurchase(main, productId, null);
            idle(100);
        }
    }

    @Test
    public void theDrawerItemsOpenTheirScreens() {
        MainActivity main = chat();
        // My subscriptions stays hidden until the user is Pro.
        assertFalse(main.navigationView.getMenu().findItem(R.id.nav_my_subs).isVisible());

        assertEquals(HistoryActivity.class.getName(), screen(pick(main, "History")));
        Intent settings = pick(main, "Language settings");
        assertEquals(LanguageActivity.class.getName(), screen(settings));
        // The fromSettings extra tells LanguageActivity that it was opened from the drawer.
        assertTrue(settings.getBooleanExtra("fromSettings", false));
        assertEquals(VoiceSettingsActivity.class.getName(), screen(pick(main, "Voice settings")));
        assertEquals(SelectModeActivity.class.getName(), screen(pick(main, "Change mode")));
        assertEquals(ProActivity.class.getName(), screen(pick(main, "Get Pro")));

        Intent car = pick(main, "Car version");
        assertEquals(Intent.ACTION_VIEW, car.getAction());
        assertEquals("https://app.example/cargpt", car.getDataString());

        Intent share = pick(main, "Share the app");
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://app.example/super-gpt", share.getStringExtra(Intent.EXTRA_TEXT));

        // With no app able to handle a mailto SENDTO intent, contact support starts nothing.
        assertNull(pick(main, "Contact support"));
        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new ActivityInfo();
        mailApp.activityInfo.packageName = "com.example.mail";
        mailApp.activityInfo.name = "com.example.mail.Compose";
        // Registering a mail app that resolves mailto lets contact support start its intent.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SENDTO).setData(Uri.parse("mailto:")), mailApp);
        Intent mail = pick(main, "Contact support");
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertArrayEquals(new String[]{"support@app.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // The body carries the device id after "uuid: " and ends with a newline.
        assertEquals("uuid: " + AppUtils.getDeviceId(main) + "\n", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aProUserFindsTheirSubscriptionsInTheDrawer() throws JSONException {
        // The purchase is made on one chat screen and checked on a freshly opened one, so the
        // header and menu are read when the activity is created.
        buy(chat(), "pro_monthly", true);
        MainActivity main = chat();
        // The expected header text begins with a space.
        assertEquals(" Pro", ((TextView) main.findViewById(R.id.titleNavHeader)).getText().toString());
        assertFalse(main.navigationView.getMenu().findItem(R.id.nav_pro).isVisible());
        Intent subscriptions = pick(main, "My subscriptions");
        assertEquals(Intent.ACTION_VIEW, subscriptions.getAction());
        assertEquals("https://play.google.com/store/account/subscriptions", subscriptions.getDataString());
    }

    @Test
    public void removeAdsTakesTheBannerAwayOnlyOncePaid() throws JSONException {
        MainActivity main = chat();
        // The offer exists but nothing is queued, so the flow the drawer starts buys nothing and
        // the banner stays.
        BillingClient.addOfferForTest("sku_no_ads_talkgpt", "offer", 2_990_000, "USD", "");
        pick(main, "Remove ads");
        idle(100);
        assertFalse(AppUtils.isPurchased(main));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ad_view_container).getVisibility());

        // This only queues the purchase; the following Remove ads pick launches the flow that
        // completes it.
        buy(main, "sku_no_ads_talkgpt", false);
        pick(main, "Remove ads");
        idle(100);
        assertTrue(AppUtils.isPurchased(main));
        assertEquals(View.GONE, main.findViewById(R.id.ad_view_container).getVisibility());
    }
}
