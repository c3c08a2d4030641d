/*
 * Tests ShareActivity, which takes shared text from an ACTION_SEND intent and loads it as a URL in
 * a WebView. When the page finishes loading, the screen injects a Readability script, gets the
 * article back as JSON through the "Android" bridge, shows it, and on "summarize" passes it as a
 * JSON extra to AssistantActivity. Only pro users get this far. @Before sets a pending yearly
 * purchase, so becomePro's first buy click succeeds. @After clears the billing store.
 */
package com.dralador.supergpt.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.dralador.supergpt.TestSupport.context;
import static com.dralador.supergpt.TestSupport.follow;
import static com.dralador.supergpt.TestSupport.fromPage;
import static com.dralador.supergpt.TestSupport.idle;
import static com.dralador.supergpt.TestSupport.pref;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.dralador.basegpt.model.Article;
import com.dralador.supergpt.R;
import com.dralador.supergpt.TestSupport;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Sharing a web page to the app and summarizing it (job 12). */
@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
    private static final String PAGE = "https://example.com/article";

    @Before
    public void placeAPurchase() throws Exception {
        TestSupport.reset();
        BillingClient.resetForTest();
        BillingClient.addOfferForTest("sku_pro_yearly_talkgpt", "yearly", 29_990_000, "USD", "P1Y");
        // The purchase is pending before any click, so becomePro needs only one buy click.
        BillingClient.setPurchaseForTest(new Purchase("{\"orderId\":\"GPA.12\",\"productId\":\"sku_pro_yearly_talkgpt\","
                + "\"purchaseToken\":\"token-share\"}", ""));
    }

    @After
    public void ownNothing() {
        BillingClient.resetForTest();
    }

    /**
     * Builds the intent the way a share from another app arrives: plain text in EXTRA_TEXT.
     */
    private static ShareActivity share(String text) {
        return TestSupport.launch(ShareActivity.class, new Intent(context(), ShareActivity.class)
                .setAction(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text));
    }

    /** A free user is sent to the pro screen; buying there makes the next share go through. */
    private static void becomePro() {
        ShareActivity share = share(PAGE);
        // A free user is stopped before the WebView is made, and the screen opens the pro screen
        // with the share title.
        assertTrue(share.isFinishing());
        assertNull(share.webView);
        ProActivity pro = follow(share, ProActivity.class);
        assertEquals(context().getString(R.string.pro_title_from_share), pro.txtProTitle.getText().toString());
        pro.rltYearly.performClick();
        pro.btnPro.performClick();
        idle(100);
        assertTrue(context().getSharedPreferences("is_pro", 0).getBoolean("is_pro", false));
    }

    /** The host's part: the page finished loading, then the injected script calls the bridge. */
    private static void pageParsed(ShareActivity share, String articleJson) {
        // Calling onPageFinished by hand triggers the script injection. The script must hold
        // Readability and call Android.onArticleParsed.
        shadowOf(share.webView).getWebViewClient().onPageFinished(share.webView, PAGE);
        String script = shadowOf(share.webView).getLastEvaluatedJavascript();
        assertTrue(script.contains("function Readability("));
        assertTrue(script.contains("Android.onArticleParsed("));
        // The bridge object is fetched by the name the script uses and called as the page would
        // call it.
        ShareActivity.ArticleBridge bridge = (ShareActivity.ArticleBridge) shadowOf(share.webView).getJavascriptInterface("Android");
        fromPage(() -> bridge.onArticleParsed(articleJson));
    }

    @Test
    public void aSharedPageIsReadAndHandedToTheAssistantToSummarize() {
        becomePro();
        ShareActivity share = share(PAGE);
        assertEquals(PAGE, shadowOf(share.webView).getLastLoadedUrl());
        // For a pro user the page is loaded, and the summarize_text analytics event is logged.
        assertTrue(FirebaseAnalytics.getInstance(context()).events.contains("summarize_text"));

        pageParsed(share, "{\"title\":\"Tides\",\"content\":\"The moon pulls the sea.\",\"lang\":\"en\"}");
        // "The moon pulls the sea." splits into 5 words, giving "Tides (5 words)".
        assertEquals("Tides (5 words)", ((TextView) share.findViewById(R.id.title)).getText().toString());
        assertEquals("The moon pulls the sea.", ((TextView) share.findViewById(R.id.content)).getText().toString());
        // Once the article is parsed, the loader and the WebView are both hidden.
        assertEquals(View.GONE, share.findViewById(R.id.lnrLoader).getVisibility());
        assertEquals(View.GONE, share.webView.getVisibility());

        share.findViewById(R.id.btn_summarize).performClick();
        assertTrue(share.isFinishing());
        Intent next = shadowOf(share).getNextStartedActivity();
        assertEquals(AssistantActivity.class.getName(), next.getComponent().getClassName());
        // The article is passed as Gson JSON under sharedTextToSummarize.
        Article article = new Gson().fromJson(next.getStringExtra("sharedTextToSummarize"), Article.class);
        assertEquals("Tides", article.title);
        assertEquals("The moon pulls the sea.", article.content);

        pref("introCompleted", true);
        GoogleSignIn.getSignedInAccountFromIntent(new Intent().putExtra("email", "ada@example.com").putExtra("idToken", "t12"));
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("t12", null));
        TestSupport.launch(AssistantActivity.class, next);
        // Launched with that intent after the intro and sign-in, the assistant shows the
        // in-progress toast.
        assertEquals("Summarizing in progress please wait...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void longArticlesAreCutAndUnreadableOrEmptyPagesGoNoFurther() {
        becomePro();
        // With a limit of 9, the content is cut to its first 9 characters, "The moon " with its
        // trailing space.
        pref("max_text_length_summarize", 9);
        ShareActivity share = share(PAGE);
        pageParsed(share, "{\"title\":\"Tides\",\"content\":\"The moon pulls the sea.\"}");
        share.findViewById(R.id.btn_summarize).performClick();
        Article article = new Gson().fromJson(
                shadowOf(share).getNextStartedActivity().getStringExtra("sharedTextToSummarize"), Article.class);
        assertEquals("The moon ", article.content);

        share = share(PAGE);
        // Parsed JSON with no content shows the error text and hides the summarize button. Close
        // still finishes the screen.
        pageParsed(share, "{}");
        assertEquals(context().getString(R.string.error_summarize),
                ((TextView) share.findViewById(R.id.txtLoader)).getText().toString());
        assertEquals(View.GONE, share.findViewById(R.id.btn_summarize).getVisibility());
        share.findViewById(R.id.close).performClick();
        assertTrue(share.isFinishing());

        share = share(PAGE);
        pageParsed(share, "{\"title\":\"Blank\",\"content\":\"\"}");
        share.findViewById(R.id.btn_summarize).performClick();
        // An empty content stops at a toast and starts no activity.
        assertEquals("Text is empty", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(share).getNextStartedActivity());

        // Text that is not a link closes the screen with a toast.
        share = share("just some words");
        assertTrue(share.isFinishing());
        assertEquals("Link is not valid.\nSummarize text available only for web pages", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aShareWithoutTextClosesTheScreen() {
        becomePro();
        // A share with no EXTRA_TEXT finishes the screen at once.
        ShareActivity share = TestSupport.launch(ShareActivity.class, new Intent(context(), ShareActivity.class)
                .setAction(Intent.ACTION_SEND).setType("text/plain"));
        assertTrue(share.isFinishing());
    }
}
