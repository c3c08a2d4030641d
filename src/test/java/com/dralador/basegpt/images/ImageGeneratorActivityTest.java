/*
 * Robolectric tests of the image generator and its credit accounting, run against an in-memory
 * Firestore and the test hooks on BillingClient. store() seeds the credit settings (3 free
 * credits, and 50 per month for pro) together with one art style. signIn and signedInWith set up a
 * user, the second also storing a credit record, and credits() reads that record back. Each test
 * can therefore check both the screen and the stored counts. The tests cover the path from
 * generating an image to saving, sharing and reporting it, running out of credits and buying pro
 * and a credit pack, sending a signed-out user away, falling back to the default style, splitting
 * an ultra image's cost, renewing a pro month only once, a lapsed pro plan, and refusing short
 * prompts.
 */
package com.dralador.basegpt.images;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.dralador.supergpt.TestSupport.await;
import static com.dralador.supergpt.TestSupport.context;
import static com.dralador.supergpt.TestSupport.idle;
import static com.dralador.supergpt.TestSupport.pref;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.dralador.basegpt.activities.LoginActivity;
import com.dralador.basegpt.activities.ProActivity;
import com.dralador.basegpt.model.ArtStyles;
import com.dralador.basegpt.model.CreditSettingsModel;
import com.dralador.basegpt.model.InappPackagesModel;
import com.dralador.basegpt.model.UserCreditsModel;
import com.dralador.supergpt.R;
import com.dralador.supergpt.TestSupport;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.Map;

import app.credits.CreditManager;

/** Job 17: the image generator with credits, styles, generation, save, share, report and buying credits. */
@RunWith(RobolectricTestRunner.class)
public class ImageGeneratorActivityTest {

    /** The purchases made here stay with this test: the next test starts on a device that owns nothing. */
    @After
    public void ownNothing() {
        // The BillingClient test state is static, so it is cleared after each test as well as
        // before the purchase test.
        BillingClient.resetForTest();
    }

    @Before
    public void store() {
        TestSupport.reset();
        // The CreditManager singleton is nulled so that the next screen loads the credit settings
        // seeded below instead of cached ones.
        CreditManager.instance = null;
        CreditSettingsModel settings = new CreditSettingsModel();
        // New users start with 3 credits. Pro users get 50 a month, which is the figure the screen
        // later shows and the info dialog states.
        settings.totalCreditsFree = 3;
        settings.creditsPerMonth = 50;
        FirebaseFirestore.getInstance().collection("CreditSettings").document("settings").set(settings);
        ArtStyles.ArtStyle anime = new ArtStyles.ArtStyle();
        anime.setStyle("Anime");
        anime.setList(Arrays.asList("anime"));
        anime.setImageSampleUrl("https://assets.example/anime.png");
        // This is the only stored style, yet the list shows two rows. Choosing row 1 saves
        // "anime", so the other row is supplied by the screen itself.
        FirebaseFirestore.getInstance().collection("ArtStyles").document("anime").set(anime);
        // Idling lets the Firestore writes complete before any activity reads them.
        idle(100);
    }

    /** The user signed in earlier (LoginActivity keeps the email in the "userEmail" pref). */
    private static void signIn(String email) {
        TestSupport.signIn(email);
        pref("userEmail", email);
    }

    /** This user's credits are stored and the user is signed in. */
    private static void signedInWith(String email, String plan, int creditsThisMonth, int extraCredits) {
        UserCreditsModel model = new UserCreditsModel();
        model.userEmail = email;
        model.subscriptionPlan = plan;
        model.totalCreditsThisMonth = creditsThisMonth;
        model.extraCredits = extraCredits;
        // The document id is the email, while credits() queries on the userEmail field, so both
        // must hold the same value.
        FirebaseFirestore.getInstance().collection("UserCredits").document(email).set(model);
        signIn(email);
    }

    private static UserCreditsModel credits(String email) {
        UserCreditsModel[] found = {null};
        // The query completes asynchronously. idle runs the listener, and the method returns the
        // last match, or null if nothing matched.
        FirebaseFirestore.getInstance().collection("UserCredits").whereEqualTo("userEmail", email).get().addOnSuccessListener(result -> {
            for (DocumentSnapshot document : (QuerySnapshot) result) {
                found[0] = document.toObject(UserCreditsModel.class);
            }
        });
        idle(100);
        return found[0];
    }

    @Test
    public void aPromptIsDrawnInTheChosenStyleForCreditsAndCanBeSavedSharedAndReported() {
        TestSupport.startServer();
        signIn("painter@example.com");
        ImageGeneratorActivity generator = TestSupport.launch(ImageGeneratorActivity.class);
        // No record was stored for this user, so the screen creates one with the 3 free credits,
        // both shown and stored.
        assertEquals("3", generator.creditsText.getText().toString());
        assertEquals(3, credits("painter@example.com").totalCreditsThisMonth);
        assertEquals(2, generator.styleList.getChildCount());

        generator.styleList.getChildAt(1).performClick();
        generator.highQualityButton.performClick();
        assertEquals("high", context().getSharedPreferences("quality", 0).getString("quality", null));
        generator.promptInput.setText("Un renard roux");
        generator.generateButton.performClick();
        // The generate button hides while a generation runs and comes back once the image has
        // loaded.
        assertEquals(View.GONE, generator.generateButton.getVisibility());
        await(() -> generator.imageList.getChildCount() == 1
                && ((ImageView) generator.imageList.getChildAt(0).findViewById(R.id.imgItem)).getDrawable() != null);
        assertEquals("anime", context().getSharedPreferences("artStyle", 0).getString("artStyle", null));
        View row = generator.imageList.getChildAt(0);
        assertEquals("Un renard roux", ((TextView) row.findViewById(R.id.txtImagePrompt)).getText().toString());
        assertEquals(View.VISIBLE, generator.generateButton.getVisibility());
        // A high-quality image costs 2 credits: 3 minus 2 leaves 1 shown, with 2 recorded as used
        // this month.
        assertEquals("1", generator.creditsText.getText().toString());
        assertEquals(2, credits("painter@example.com").totalCreditUsedThisMonth);

        row.findViewById(R.id.saveImage).performClick();
        // The toast names the saved file after the "Downloads/" prefix. Stripping that prefix
        // gives a path relative to Downloads.
        String saved = ShadowToast.getTextOfLatestToast().replace("Image Saved to: Downloads/", "");
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), saved).isFile());
        row.findViewById(R.id.shareImage).performClick();
        // The share goes through a chooser. The inner intent carries image/png and a stream Uri
        // pointing to a file that exists.
        Intent share = shadowOf(generator).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", share.getType());
        assertTrue(new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).isFile());

        row.findViewById(R.id.reportImage).performClick();
        Dialog report = ShadowDialog.getLatestDialog();
        // The first reason is chosen before submitting. The report is stored in ReportedContent
        // with that reason and an imageUrl ending in .png.
        RadioButton reason = (RadioButton) ((RadioGroup) report.findViewById(R.id.reportReasonGroup)).getChildAt(0);
        reason.setChecked(true);
        report.findViewById(R.id.submitReportButton).performClick();
        idle(100);
        Map<?, ?>[] reported = {null};
        FirebaseFirestore.getInstance().collection("ReportedContent").whereEqualTo("userEmail", "painter@example.com").get().addOnSuccessListener(result -> {
            for (DocumentSnapshot document : (QuerySnapshot) result) {
                reported[0] = document.toObject(Map.class);
            }
        });
        idle(100);
        assertEquals(reason.getText().toString(), reported[0].get("reportReason"));
        assertTrue(((String) reported[0].get("imageUrl")).endsWith(".png"));
        assertEquals("Thank you, the report was sent", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutCreditsTheUserGoesProAndThenBuysMoreCredits() throws Exception {
        BillingClient.resetForTest();
        // Prices are given in micros, as the "$1.99" later shown for credits_100 at 1_990_000
        // confirms.
        BillingClient.addOfferForTest("pro_yearly", "yearly", 29_990_000, "USD", "P1Y");
        BillingClient.addOfferForTest("pro_monthly", "monthly", 4_990_000, "USD", "P1M");
        BillingClient.addOfferForTest("pro_3_months", "three", 11_990_000, "USD", "P3M");
        BillingClient.addOfferForTest("credits_100", "", 1_990_000, "USD", "");
        // One stored package, credits_100 for 100 images, is what the purchase dialog lists as its
        // single row.
        InappPackagesModel pack = new InappPackagesModel();
        pack.id = 1;
        pack.sku = "credits_100";
        pack.title = "100 images";
        pack.totalImages = 100;
        FirebaseFirestore.getInstance().collection("InappPackages").document("credits_100").set(pack);
        signedInWith("buyer@example.com", "free", 0, 0);

        // The controller is kept, unlike with TestSupport.launch, so the screen can later be
        // cycled through pause and resume to reread the credits.
        ActivityController<ImageGeneratorActivity> controller = Robolectric.buildActivity(ImageGeneratorActivity.class).setup();
        ImageGeneratorActivity generator = controller.get();
        idle(100);
        assertEquals("0", generator.creditsText.getText().toString());
        generator.promptInput.setText("A lighthouse");
        generator.generateButton.performClick();
        // With 0 credits the generation is refused with a toast, and ProActivity is started.
        assertEquals("You have no credits left", ShadowToast.getTextOfLatestToast());
        ProActivity pro = TestSupport.follow(generator, ProActivity.class);
        // setPurchaseForTest sets what the next purchase flow returns: here the yearly pro plan.
        BillingClient.setPurchaseForTest(new Purchase("{\"orderId\":\"GPA.7\",\"productId\":\"pro_yearly\","
                + "\"purchaseToken\":\"token-art\"}", ""));
        pro.proButton.performClick();
        idle(100);
        assertTrue(pro.isFinishing());
        // The restart cycle makes the generator pick up the pro plan: 50 credits this month and
        // "pro" stored.
        controller.pause().stop().restart().start().resume();
        idle(100);
        assertEquals("50", generator.creditsText.getText().toString());
        assertEquals("pro", credits("buyer@example.com").subscriptionPlan);

        generator.creditsText.performClick();
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals("As a pro user you get 50 credits every month.", ((TextView) info.findViewById(R.id.txtPromoPrice)).getText().toString());
        info.findViewById(R.id.btnContinue).performClick();
        idle(100);
        // Continue in the info dialog opens a second dialog, which is now the latest one and holds
        // the package list.
        RecyclerView packages = ShadowDialog.getLatestDialog().findViewById(R.id.rvPackages);
        assertEquals(1, packages.getChildCount());
        assertEquals("$1.99", ((TextView) packages.getChildAt(0).findViewById(R.id.txtSkuPrice)).getText().toString());
        BillingClient.setPurchaseForTest(new Purchase("{\"orderId\":\"GPA.8\",\"productId\":\"credits_100\","
                + "\"purchaseToken\":\"token-credits\"}", ""));
        // Buying credits_100 adds 100 extra credits, and the screen shows the sum: 50 monthly plus
        // 100 extra gives 150.
        packages.getChildAt(0).performClick();
        idle(100);
        assertEquals("150", generator.creditsText.getText().toString());
        assertEquals(100, credits("buyer@example.com").extraCredits);
    }

    @Test
    public void aSignedOutUserIsSentToSignIn() {
        // With no user signed in, the screen finishes and starts LoginActivity.
        ImageGeneratorActivity generator = TestSupport.launch(ImageGeneratorActivity.class);
        assertTrue(generator.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(generator).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutAChosenStyleTheDefaultStyleIsAskedFor() {
        TestSupport.startServer();
        // "anime" is stored from earlier, but no style is picked on this screen. Generating stores
        // "Enhanced" instead of reusing the old pref.
        pref("artStyle", "anime");
        signIn("plain@example.com");
        ImageGeneratorActivity generator = TestSupport.launch(ImageGeneratorActivity.class);
        generator.promptInput.setText("A quiet harbour");
        generator.generateButton.performClick();
        assertEquals("Enhanced", context().getSharedPreferences("artStyle", 0).getString("artStyle", null));
        await(() -> generator.imageList.getChildCount() == 1);
    }

    @Test
    public void anUltraImageTakesWhatTheMonthlyCreditsLackFromTheExtraCredits() {
        TestSupport.startServer();
        // An ultra image costs 3 credits here. The 1 monthly credit is used first, going to 0, and
        // the other 2 come from the extras, going from 5 to 3.
        signedInWith("mixed@example.com", "free", 1, 5);
        ImageGeneratorActivity generator = TestSupport.launch(ImageGeneratorActivity.class);
        generator.ultraQualityButton.performClick();
        generator.promptInput.setText("A quiet harbour");
        generator.generateButton.performClick();
        await(() -> generator.imageList.getChildCount() == 1
                && ((ImageView) generator.imageList.getChildAt(0).findViewById(R.id.imgItem)).getDrawable() != null);
        UserCreditsModel stored = credits("mixed@example.com");
        assertEquals(0, stored.totalCreditsThisMonth);
        assertEquals(3, stored.extraCredits);
    }

    @Test
    public void aProUsersMonthIsRenewedOnceWhenTwoGeneratorScreensSeeThePurchase() throws Exception {
        signedInWith("twice@example.com", "free", 1, 0);
        ActivityController<ImageGeneratorActivity> first = Robolectric.buildActivity(ImageGeneratorActivity.class).setup();
        // Both screens are set up before the plan changes, so both will see the same pro flag on
        // resume.
        ActivityController<ImageGeneratorActivity> second = Robolectric.buildActivity(ImageGeneratorActivity.class).setup();
        idle(100);
        // is_pro is set without any purchase. Resuming the second screen renews the month, so 1
        // plus 50 gives 51.
        pref("is_pro", true);
        second.pause().stop().restart().start().resume();
        idle(100);
        UserCreditsModel renewed = credits("twice@example.com");
        assertEquals(51, renewed.totalCreditsThisMonth);
        // Waiting over a second means a second renewal would store a different endDate. The equal
        // dates show that the first screen did not renew again.
        Thread.sleep(1100); // the stored dates keep whole seconds
        first.pause().stop().restart().start().resume();
        idle(100);
        assertEquals(renewed.endDate, credits("twice@example.com").endDate);
    }

    @Test
    public void aLapsedProPlanFallsBackToFreeAndShortPromptsAreRefused() {
        signedInWith("lapsed@example.com", "pro", 40, 5);
        ImageGeneratorActivity generator = TestSupport.launch(ImageGeneratorActivity.class);
        // The stored record says pro, but on launch the plan becomes free and the monthly credits
        // are zeroed, so only the 5 extras remain.
        assertEquals("5", generator.creditsText.getText().toString());
        UserCreditsModel stored = credits("lapsed@example.com");
        assertEquals("free", stored.subscriptionPlan);
        assertEquals(0, stored.totalCreditsThisMonth);

        // A two-letter prompt is refused with a toast; the button stays visible and generating
        // stays false, so no generation started.
        generator.promptInput.setText("ox");
        generator.generateButton.performClick();
        assertEquals("Please enter a prompt", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, generator.generateButton.getVisibility());
        assertFalse(generator.generating);
    }
}
