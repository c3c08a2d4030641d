/*
 * Checks the translate flow of chat mode. The translate button asks the page for the answer, the
 * page replies through the bridge, and a translation from a local test server fills a panel that
 * can be spoken, shared or closed. The expected texts assume that each sentence comes back with
 * the bracketed target code in front, so in German "It is noon." becomes "[de] It is noon.". The
 * translation arrives asynchronously, so tests wait for the panel to become visible before
 * checking any text. Auto-translate is also covered for voice answers.
 */
package com.dralador.supergpt.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.dralador.supergpt.TestSupport.chat;
import static com.dralador.supergpt.TestSupport.await;
import static com.dralador.supergpt.TestSupport.fromPage;
import static com.dralador.supergpt.TestSupport.idle;
import static com.dralador.supergpt.TestSupport.pref;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.dralador.supergpt.TestSupport;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import app.chat.web.TtsManager;
import speech.SpeechHelper;

/** Job 8 in the chat web page mode: translate the answer, speak or share the translation, auto-translate. */
@RunWith(RobolectricTestRunner.class)
public class ChatTranslateTest {
    @Before
    public void freshState() {
        TestSupport.reset();
        BillingClient.resetForTest();
        app.chat.web.PageEventBus.listeners.clear();
        // The local server is started so that translate calls get an answer.
        TestSupport.startServer();
        TtsManager.instance = null;
        SpeechHelper.instance = null;
        FirebaseAnalytics.getInstance(null).events.clear();
    }

    /** The user asks by voice; the chat page answers. */
    private static void askByVoice(MainActivity main, String question, String answer) {
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        main.micButton.performClick();
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Collections.singletonList(question)));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
        idle(2500);
        fromPage(() -> main.new JsBridge().onResult(answer));
    }

    @Test
    public void theAnswerIsTranslatedAndCanBeSpokenOrShared() {
        pref("translateLang", "de");
        MainActivity main = chat();
        // The click makes the app ask the page for the answer, and the onResult call that follows
        // is the page's reply.
        main.translateButton.performClick();
        fromPage(() -> main.new JsBridge().onResult("<p>It is noon. The sun is high.</p>"));
        await(() -> main.translateLayout.getVisibility() == View.VISIBLE);
        // The panel names the target language in English, so "de" is shown as German.
        assertEquals("German", main.translatedLanguageText.getText().toString());
        // Sentences are translated one by one and joined with no space, so two sentences give two
        // [de] prefixes back to back.
        assertEquals("[de] It is noon.[de] The sun is high.", main.titleText.getText().toString());
        assertTrue(FirebaseAnalytics.getInstance(main).events.contains("translate"));

        // A German voice is made available before the click. As in the read-aloud tests, the
        // spoken language is expected to be plain GERMAN, without the region.
        ShadowTextToSpeech.addLanguageAvailability(Locale.GERMANY);
        main.speakAloudTranslatedButton.performClick();
        // This click is what creates the engine, so it is fetched and started only now.
        ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("[de] It is noon.[de] The sun is high.", engine.getLastSpokenText());
        assertEquals(Locale.GERMAN, engine.getCurrentLanguage());

        // Sharing wraps an ACTION_SEND intent in a chooser. The text only has to start with the
        // translation, so anything the app appends after it is not checked.
        main.shareTranslatedButton.performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("[de] It is noon.[de] The sun is high."));
        assertTrue(FirebaseAnalytics.getInstance(main).events.contains("share_translated"));

        main.closeButton.performClick();
        // The panel is checked as gone only after 400 ms, so the close is allowed a delay.
        idle(400);
        assertEquals(View.GONE, main.translateLayout.getVisibility());
    }

    @Test
    public void theAdUnderTheTranslationStaysShownOnceItLoads() {
        pref("translateLang", "de");
        MainActivity main = chat();
        main.translateButton.performClick();
        fromPage(() -> main.new JsBridge().onResult("<p>It is noon.</p>"));
        await(() -> main.translateLayout.getVisibility() == View.VISIBLE);
        // The ad is checked 100 ms after the panel shows, so the test also covers anything that
        // runs just after the ad loads.
        idle(100);
        assertEquals(View.VISIBLE, main.findViewById(com.dralador.supergpt.R.id.adView_translation).getVisibility());
    }

    @Test
    public void autoTranslateTranslatesAVoiceAnswerUnlessTheTargetIsEnglish() {
        pref("autoTranslate", true);
        pref("translateLang", "fr");
        MainActivity main = chat();
        askByVoice(main, "What time is it", "<p>It is noon.</p>");
        // Right after the voice answer the panel is still hidden, because the translation waits
        // for the page's second reply.
        assertEquals(View.GONE, main.translateLayout.getVisibility());
        // The translate button asks the page for the answer once more
        fromPage(() -> main.new JsBridge().onResult("<p>It is noon.</p>"));
        await(() -> main.translateLayout.getVisibility() == View.VISIBLE);
        assertEquals("[fr] It is noon.", main.titleText.getText().toString());

        // With English as the target, auto-translate is skipped, so no result callback is left
        // pending after the voice answer.
        pref("translateLang", "en");
        MainActivity english = chat();
        askByVoice(english, "What time is it", "<p>It is noon.</p>");
        assertEquals(null, english.pendingResultCallback);
        assertEquals(null, english.secondaryResultCallback);
    }
}
