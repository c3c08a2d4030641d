/*
 * Tests the no-ads purchase offered in the drawers of the chat hub (MainActivity) and of the
 * assistant hub. The catalog holds a single product priced in micros at 2.99 USD. In each test,
 * "Remove ads" is first selected with no purchase set, and the test checks that nothing changes. A
 * purchase is then set with setPurchaseForTest, the item is selected again, and the test checks
 * the is_purchased flag and that ads are gone. @After clears the billing store so the device owns
 * nothing in the next test.
 */
package com.dralador.supergpt.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.dralador.supergpt.TestSupport.context;
import static com.dralador.supergpt.TestSupport.fromPage;
import static com.dralador.supergpt.TestSupport.idle;
import static com.dralador.supergpt.TestSupport.pref;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.dralador.supergpt.R;
import com.dralador.supergpt.TestSupport;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 15: "Remove ads" in the drawers of both hubs buys the no-ads product and takes the banner away. */
@RunWith(RobolectricTestRunner.class)
public class RemoveAdsTest {

    /** The purchases made here stay with this test: the next test starts on a device that owns nothing. */
    @After
    public void ownNothing() {
        BillingClient.resetForTest();
    }

    @Before
    public void catalog() {
        TestSupport.reset();
        // Clearing the billing store before registering the offer keeps offers from an earlier
        // class out of this catalog.
        BillingClient.resetForTest();
        BillingClient.addOfferForTest("sku_no_ads_talkgpt", "", 2_990_000, "USD", "");
    }

    /**
     * The flag lives in a preference file named after its key and reads as false until a purchase
     * writes it.
     */
    private static boolean purchased() {
        return context().getSharedPreferences("is_purchased", 0).getBoolean("is_purchased", false);
    }

    @Test
    public void theChatHubsRemoveAdsBuysTheProductAndHidesTheBanner() throws Exception {
        pref("introCompleted", true);
        pref("appMode", "chat");
        MainActivity main = TestSupport.launch(MainActivity.class);
        // fromPage delivers the chat page's ready signal through the bridge, as the page would.
        // After a second of idle, the banner container is visible with one ad view in it.
        fromPage(main.new JsBridge()::onChatReady);
        idle(1000);
        View banner = main.findViewById(R.id.ad_view_container);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(1, ((ViewGroup) banner).getChildCount());

        // With no purchase set, selecting the item leaves the flag false and the banner in place.
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(R.id.nav_remove_ads));
        idle(100);
        assertFalse(purchased());
        assertEquals(View.VISIBLE, banner.getVisibility());

        BillingClient.setPurchaseForTest(new Purchase("{\"orderId\":\"GPA.3\",\"productId\":\"sku_no_ads_talkgpt\","
                + "\"purchaseToken\":\"token-no-ads\"}", ""));
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(R.id.nav_remove_ads));
        idle(100);
        assertTrue(purchased());
        // The banner is hidden at once in the same activity, with no restart needed.
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void theAssistantHubsRemoveAdsBuysTheProductAndEndsTheAds() throws Exception {
        pref("introCompleted", true);
        pref("appMode", "assistant");
        // A Google account is made from the intent's email, and its id token is used to sign in to
        // FirebaseAuth, so the assistant hub starts signed in.
        GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(new Intent().putExtra("email", "ads@example.com")).getResult();
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(account.getIdToken(), null));
        AssistantActivity assistant = TestSupport.launch(AssistantActivity.class);
        assistant.onNavigationItemSelected(assistant.navigationView.getMenu().findItem(R.id.nav_remove_ads));
        idle(100);
        assertFalse(purchased());

        BillingClient.setPurchaseForTest(new Purchase("{\"orderId\":\"GPA.4\",\"productId\":\"sku_no_ads_talkgpt\","
                + "\"purchaseToken\":\"token-no-ads\"}", ""));
        assistant.onNavigationItemSelected(assistant.navigationView.getMenu().findItem(R.id.nav_remove_ads));
        idle(100);
        assertTrue(purchased());
        // After the purchase, opening another drawer item no longer requests an ad.
        assistant.onNavigationItemSelected(assistant.navigationView.getMenu().findItem(R.id.nav_voice_settings));
        assertFalse(assistant.adRequested);

        AssistantActivity next = TestSupport.launch(AssistantActivity.class);
        // idle(4000) gives the new assistant time to restore purchases before its drawer is
        // checked. The remove-ads item is then hidden and the header reads " No ads".
        idle(4000);
        assertFalse(next.navigationView.getMenu().findItem(R.id.nav_remove_ads).isVisible());
        assertEquals(" No ads", ((TextView) next.findViewById(R.id.titleNavHeader)).getText().toString());
    }
}
