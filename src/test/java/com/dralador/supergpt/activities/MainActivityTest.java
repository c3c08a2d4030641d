/*
 * Checks the launcher and the chat mode of the main activity. The launcher routes by stored
 * preferences and extras: the intro on first run, mode choice when no mode is stored, the hub in
 * assistant mode, a view intent for a link extra, and the pro screen for openProAA. It also saves
 * the device's user once. In chat mode the activity stays open, loads the chat page under a cover
 * view, and talks to the page through JsBridge callbacks and evaluated JavaScript. Billing and
 * page-listener statics are reset before each test.
 */
package com.dralador.supergpt.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.dralador.supergpt.TestSupport.context;
import static com.dralador.supergpt.TestSupport.fromPage;
import static com.dralador.supergpt.TestSupport.idle;
import static com.dralador.supergpt.TestSupport.pref;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.android.billingclient.api.BillingClient;
import com.dralador.supergpt.R;
import com.facebook.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.dralador.supergpt.TestSupport;

import app.chat.web.PageEventBus;

/** The launcher (job 1) and the chat web page mode (job 5). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context context = context();

    @Before
    public void freshState() {
        TestSupport.reset();
        BillingClient.resetForTest();
        PageEventBus.listeners.clear();
    }

    private MainActivity launch(Intent intent) {
        return TestSupport.launch(MainActivity.class, intent);
    }

    /**
     * Launches in chat mode without any page callback, so a test can check the state before the
     * page reports ready.
     */
    private MainActivity chat() {
        pref("introCompleted", true);
        pref("appMode", "chat");
        return launch(new Intent(context, MainActivity.class));
    }

    @Test
    public void firstRunShowsTheIntroWhoseStartOpensTheLanguageScreen() {
        // With nothing stored, the launcher finishes itself and opens the intro.
        MainActivity main = launch(new Intent(context, MainActivity.class));
        assertTrue(main.isFinishing());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());

        IntroActivity intro = TestSupport.launch(IntroActivity.class, next);
        // Start marks the intro as done and opens the language screen in first-run mode, with no
        // fromSettings extra.
        intro.findViewById(R.id.btn_start).performClick();
        assertTrue(context.getSharedPreferences("introCompleted", 0).getBoolean("introCompleted", false));
        Intent language = shadowOf(intro).getNextStartedActivity();
        assertEquals(LanguageActivity.class.getName(), language.getComponent().getClassName());
        assertFalse(language.hasExtra("fromSettings"));
        assertTrue(intro.isFinishing());
    }

    @Test
    public void theLauncherSavesTheUserOnce() {
        // The user is saved asynchronously; after 100 ms the isUserSaved flag is set and a user
        // document keyed by the device ID exists.
        launch(new Intent(context, MainActivity.class));
        idle(100);
        assertTrue(context.getSharedPreferences("isUserSaved", 0).getBoolean("isUserSaved", false));
        String deviceId = app.chat.web.AppUtils.getDeviceId(context);
        assertNotNull(TestSupport.document("GptUsers", deviceId, com.dralador.basegpt.model.User.class));
    }

    @Test
    public void theLauncherRoutesByModeAndExtras() {
        pref("introCompleted", true);
        // With the intro done but no appMode stored, the launcher sends the user to choose a mode.
        Intent next = shadowOf(launch(new Intent(context, MainActivity.class))).getNextStartedActivity();
        assertEquals(SelectModeActivity.class.getName(), next.getComponent().getClassName());

        pref("appMode", "assistant");
        next = shadowOf(launch(new Intent(context, MainActivity.class))).getNextStartedActivity();
        assertEquals(AssistantActivity.class.getName(), next.getComponent().getClassName());

        // The assistant mode stored above is still set, yet a link extra opens that URL in an
        // ACTION_VIEW intent instead.
        next = shadowOf(launch(new Intent(context, MainActivity.class).putExtra("link", "https://example.com/news")))
                .getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("https://example.com/news", next.getDataString());

        // The openProAA extra is passed on to the pro screen.
        next = shadowOf(launch(new Intent(context, MainActivity.class).putExtra("openProAA", true))).getNextStartedActivity();
        assertEquals(ProActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("openProAA", false));
    }

    @Test
    public void chatModeLoadsThePageAndAnswersTheBridge() {
        MainActivity main = chat();
        assertFalse(main.isFinishing());
        assertEquals("https://chat.openai.com/chat", shadowOf(main.webView).getLastLoadedUrl());
        // The cover stays over the page until onChatReady; 1000 ms after it the cover is gone and
        // the ask bar shows.
        assertEquals(View.VISIBLE, main.coverLayout.getVisibility());

        MainActivity.JsBridge bridge = main.new JsBridge();
        fromPage(bridge::onChatReady);
        idle(1000);
        assertEquals(View.GONE, main.coverLayout.getVisibility());
        assertEquals(View.VISIBLE, main.askGoogleLayout.getVisibility());

        // Double quotes in the question become single quotes, so the text fits inside the script's
        // double-quoted string.
        main.sendToChat("What is \"Robolectric\"?");
        assertEquals("document.querySelector('textarea').value = \"What is 'Robolectric'?\";",
                shadowOf(main.webView).getLastEvaluatedJavascript());

        fromPage(() -> bridge.onResult("<p>It runs</p><ul><li>Android</li><li>tests</li></ul>"));
        // HTML becomes plain text: a paragraph ends in one newline, a list adds a blank line
        // before and after it, and each item is indented two spaces behind a bullet.
        assertEquals("It runs\n\n  \u2022 Android\n  \u2022 tests\n\n", main.lastResult);
    }

    @Test
    public void aFullChatPageIsRetriedUntilItGivesUp() {
        MainActivity main = chat();
        MainActivity.JsBridge bridge = main.new JsBridge();
        // When the page is full, the app shows a toast and reloads the same URL. The cover is
        // expected to be gone after 3000 ms, once the retries give up.
        fromPage(bridge::onChatInCapacity);
        assertEquals("ChatGPT is busy. We are trying to connect you. Please wait...", ShadowToast.getTextOfLatestToast());
        assertEquals("https://chat.openai.com/chat", shadowOf(main.webView).getLastLoadedUrl());
        idle(3000);
        assertEquals(View.GONE, main.coverLayout.getVisibility());
    }

    @Test
    public void theBannerRefreshDestroysTheBannerItReplaces() {
        MainActivity main = TestSupport.chat();
        // After 1000 ms the first banner is the container's first child.
        idle(1000);
        ViewGroup container = main.findViewById(R.id.ad_view_container);
        AdView first = (AdView) container.getChildAt(0);
        assertFalse(first.isAdInvalidated());
        // After 46 s the banner has been replaced, and the one it replaced is invalidated rather
        // than kept.
        idle(46000);
        assertNotSame(first, container.getChildAt(0));
        assertTrue(first.isAdInvalidated());
    }
}
