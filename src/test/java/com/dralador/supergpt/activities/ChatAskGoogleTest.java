/*
 * Robolectric tests that walk a question from the chat screen to a Google search and back into the
 * chat. Each test builds the flow in the order the app needs it. buyPro makes the user Pro through
 * the billing flow, and askGoogle sends the question from MainActivity. TestSupport.follow then
 * picks up the ShareActivity that was started, resultsFound fakes the results page and the link
 * list its script returns, and articleParsed hands parsed article JSON to the page bridge.
 * Billing, the page event bus and the analytics event list are static, so they are reset before
 * every test.
 */
package com.dralador.supergpt.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.dralador.supergpt.TestSupport.chat;
import static com.dralador.supergpt.TestSupport.fromPage;
import static com.dralador.supergpt.TestSupport.idle;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.dralador.supergpt.R;
import com.dralador.supergpt.TestSupport;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.json.JSONException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


import billing.BillingManager;

/** Job 11 in the chat web page mode: ask Google from the chat; the page found comes back to the chat. */
@RunWith(RobolectricTestRunner.class)
public class ChatAskGoogleTest {
    /**
     * The first test expects this exact text to be appended to the question in the chat's
     * textarea, so any change here changes that expected script too.
     */
    private static final String PAGE_TEXT = "Lima is the capital and the largest city of Peru. It lies in the valleys of"
            + " the Chillon, Rimac and Lurin rivers, in the central coastal part of the country, overlooking the Pacific"
            + " Ocean. It is one of the largest cities of the Americas.";

    @Before
    public void freshState() {
        TestSupport.reset();
        BillingClient.resetForTest();
        // Listeners left by an earlier test's activities would otherwise still receive page events
        // in this test.
        app.chat.web.PageEventBus.listeners.clear();
        // The first test checks this list with contains, so clearing it keeps that check limited
        // to events from the current test.
        FirebaseAnalytics.getInstance(null).events.clear();
    }

    @After
    public void tearDown() {
        // Runs again after each test so the Pro purchase made here does not carry over into other
        // test classes.
        BillingClient.resetForTest();
    }

    /** Pro is bought through the billing flow, the only way to it. */
    private static void buyPro(MainActivity main) throws JSONException {
        BillingClient.addOfferForTest("pro_monthly", "monthly-offer", 4_990_000, "USD", "P1M");
        // The purchase is only queued here; it is delivered when launchPurchase runs on the next
        // line.
        BillingClient.setPurchaseForTest(new Purchase("{\"orderId\":\"GPA.1\",\"productId\":\"pro_monthly\","
                + "\"purchaseToken\":\"token-ask-google\"}", ""));
        BillingManager.getInstance().launchPurchase(main, "pro_monthly", null);
        // Lets the posted billing callbacks run; without this, isProUser would still see a free
        // user.
        idle(100);
        assertTrue(app.chat.web.AppUtils.isProUser(main));
    }

    /** The user opens the ask-Google bar, types a question and sends it. */
    private static void askGoogle(MainActivity main, String question) {
        assertEquals(View.VISIBLE, main.askGoogleLayout.getVisibility());
        main.askGoogleLayout.performClick();
        // Clicking the bar reveals googleLayout2, which holds the input and the send button.
        assertEquals(View.VISIBLE, main.googleLayout2.getVisibility());
        main.googleSearchInput.setText(question);
        main.findViewById(R.id.sendToGoogle).performClick();
    }

    /** The Google results page has loaded and the results script lists these links. */
    private static void resultsFound(ShareActivity share, String links) {
        WebView webView = share.webView;
        // Finishing the results page is what makes ShareActivity evaluate its results script on
        // the last loaded URL.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
        // The script evaluation is posted with a delay, so the looper must advance before the
        // callback exists.
        idle(1000);
        // Feeds back a JSON array of links, as the page script would return it; the second idle
        // lets the first link load.
        shadowOf(webView).getLastEvaluatedJavascriptCallback().onReceiveValue(links);
        idle(1000);
    }

    private static void articleParsed(ShareActivity share, String content) {
        ShareActivity.ArticleBridge page = (ShareActivity.ArticleBridge) shadowOf(share.webView).getJavascriptInterface("Android");
        // The content is pasted into the JSON unescaped, so callers must not pass quotes or
        // backslashes.
        TestSupport.fromPage(() -> page.onArticleParsed("{\"title\":\"Lima\",\"content\":\"" + content + "\",\"lang\":\"en\"}"));
    }

    @Test
    public void aProUserAsksGoogleAndTheFoundPageGoesToTheChat() throws JSONException {
        MainActivity main = chat();
        buyPro(main);
        askGoogle(main, "capital of Peru");
        assertEquals(View.VISIBLE, main.googleLayout3.getVisibility());
        assertEquals("capital of Peru", ((TextView) main.findViewById(R.id.txtGoogleResult)).getText().toString());

        ShareActivity share = TestSupport.follow(main, ShareActivity.class);
        // Spaces are encoded as %20, not as plus signs.
        assertEquals("https://www.google.com/search?q=capital%20of%20Peru", shadowOf(share.webView).getLastLoadedUrl());
        assertTrue(FirebaseAnalytics.getInstance(main).events.contains("search_google"));
        resultsFound(share, "[\"https://example.org/lima\",\"https://example.org/peru\"]");
        // Only the first link is opened; the rest are kept for when a page yields no readable
        // text.
        assertEquals("https://example.org/lima", shadowOf(share.webView).getLastLoadedUrl());
        shadowOf(share.webView).getWebViewClient().onPageFinished(share.webView, "https://example.org/lima");
        idle(1000);
        // Once the article page finishes loading, a script that uses Readability is injected to
        // extract its text.
        assertTrue(shadowOf(share.webView).getLastEvaluatedJavascript().contains("Readability"));

        articleParsed(share, PAGE_TEXT);
        // An accepted article ends ShareActivity right away, and the result is delivered to
        // MainActivity later.
        assertTrue(share.isFinishing());
        idle(1400);
        // The question and the page text are joined with no separator, so "capital of Peru"
        // followed by "Lima is…" becomes "capital of PeruLima is…" inside the quoted value.
        assertEquals("document.querySelector('textarea').value = \"capital of Peru" + PAGE_TEXT + "\";",
                shadowOf(main.webView).getLastEvaluatedJavascript());
    }

    @Test
    public void aQuestionWithReservedCharactersIsSearchedWhole() throws JSONException {
        MainActivity main = chat();
        buyPro(main);
        askGoogle(main, "C# & F#: 100%?");
        ShareActivity share = TestSupport.follow(main, ShareActivity.class);
        // Each reserved character is percent-encoded: # gives %23, space gives %20, & gives %26, :
        // gives %3A, % gives %25 and ? gives %3F. The whole question therefore stays in q.
        assertEquals("https://www.google.com/search?q=C%23%20%26%20F%23%3A%20100%25%3F", shadowOf(share.webView).getLastLoadedUrl());
    }

    @Test
    public void searchingGoogleIsForProUsers() {
        MainActivity main = chat();
        askGoogle(main, "capital of Peru");
        Intent next = shadowOf(main).getNextStartedActivity();
        // Without Pro, sending the question opens ProActivity instead of ShareActivity.
        assertEquals(ProActivity.class.getName(), next.getComponent().getClassName());

        // ShareActivity repeats the Pro check itself, so launching it directly with a textToSearch
        // extra still ends on ProActivity.
        ShareActivity share = TestSupport.launch(ShareActivity.class,
                new Intent(main, ShareActivity.class).putExtra("textToSearch", "capital of Peru"));
        assertTrue(share.isFinishing());
        assertEquals(ProActivity.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pagesWithoutReadableTextAreSkippedUntilNoneIsLeft() throws JSONException {
        MainActivity main = chat();
        buyPro(main);
        askGoogle(main, "capital of Peru");
        ShareActivity share = TestSupport.follow(main, ShareActivity.class);
        resultsFound(share, "[\"https://www.youtube.com/watch?v=lima\",\"https://example.org/peru\"]");
        // The video link loads first, and its parsed text is rejected even though it is long, so
        // the next link is tried.
        articleParsed(share, PAGE_TEXT);
        assertEquals("https://example.org/peru", shadowOf(share.webView).getLastLoadedUrl());
        // The last link gives only a short sentence; with no links left, ShareActivity finishes
        // and shows a toast.
        articleParsed(share, "Too short to be an article.");
        assertTrue(share.isFinishing());
        assertEquals("No readable text found", ShadowToast.getTextOfLatestToast());

        askGoogle(main, "zzzz qqqq");
        share = TestSupport.follow(main, ShareActivity.class);
        // An empty link array finishes at once with a different toast from the one for no readable
        // text.
        resultsFound(share, "[]");
        assertTrue(share.isFinishing());
        assertEquals("No results found", ShadowToast.getTextOfLatestToast());
    }
}
