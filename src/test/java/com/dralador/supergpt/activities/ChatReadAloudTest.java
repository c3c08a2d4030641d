/*
 * Checks that chat mode reads answers aloud. A button click or a streamed answer makes the app
 * speak the plain text of the page's HTML through a shared TextToSpeech engine, in the stored
 * speech language. The engine and the audio player sit in static fields, so each test clears them
 * first. The engine speaks only after its init listener reports success, so tests fire that by
 * hand once the first speech request has created it. When no voice exists for the language, the
 * answer plays instead as MP3 chunks through a media player.
 */
package com.dralador.supergpt.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.dralador.supergpt.TestSupport.fromPage;
import static com.dralador.supergpt.TestSupport.idle;
import static com.dralador.supergpt.TestSupport.pref;

import android.speech.tts.TextToSpeech;

import com.android.billingclient.api.BillingClient;
import com.dralador.supergpt.R;
import com.dralador.supergpt.TestSupport;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.util.DataSource;

import java.util.Locale;

import app.chat.web.AudioPlayer;
import app.chat.web.TtsManager;

/** Job 7 in the chat web page mode: hear the answer read aloud, on request and while it streams. */
@RunWith(RobolectricTestRunner.class)
public class ChatReadAloudTest {
    @Before
    public void freshState() {
        // Static state is cleared before every test. Otherwise TtsManager.instance could hand this
        // test an engine bound to an earlier activity, and leftover page listeners or analytics
        // events could make assertions pass on stale data.
        TestSupport.reset();
        BillingClient.resetForTest();
        app.chat.web.PageEventBus.listeners.clear();
        TtsManager.instance = null;
        TtsManager.availableVoices = null;
        AudioPlayer.player = null;
        FirebaseAnalytics.getInstance(null).events.clear();
    }

    /**
     * Opens the main screen in chat mode past the intro, then reports from the page side that the
     * chat page is ready, so the bridge calls that follow act on a ready page.
     */
    private MainActivity chat() {
        pref("introCompleted", true);
        pref("appMode", "chat");
        MainActivity main = TestSupport.launch(MainActivity.class);
        fromPage(main.new JsBridge()::onChatReady);
        return main;
    }

    /** The TextToSpeech engine the app made last finishes starting up. */
    private static ShadowTextToSpeech engineStarted() {
        // Only the most recent TextToSpeech instance can be reached, so this must run after the
        // app has created the engine. Firing onInit with SUCCESS lets text requested before
        // start-up be spoken, which the assertions then read back.
        ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return engine;
    }

    /**
     * Tells idle from speaking by the drawable resource the speak button was last given: volume-up
     * means idle and stop means speaking.
     */
    private static int icon(MainActivity main) {
        return shadowOf(main.speakAloudButton.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theAnswerIsReadAloudOnRequest() {
        // With auto_read_aloud off, the speech checked here can only come from the button click.
        pref("auto_read_aloud", false);
        pref("speechLang", "fr");
        // French with a region is made available, yet the expected engine language is plain
        // Locale.FRENCH, so the stored code "fr" is used without a country.
        ShadowTextToSpeech.addLanguageAvailability(Locale.FRANCE);
        MainActivity main = chat();
        main.speakAloudButton.performClick();
        // The page hands back HTML, and the spoken text is its paragraph text plus a newline:
        // "<p>Il est midi.</p>" becomes "Il est midi.\n".
        fromPage(() -> main.new JsBridge().onResult("<p>Il est midi.</p>"));
        ShadowTextToSpeech engine = engineStarted();
        assertEquals("Il est midi.\n", engine.getLastSpokenText());
        assertEquals(Locale.FRENCH, engine.getCurrentLanguage());
        assertTrue(FirebaseAnalytics.getInstance(main).events.contains("speak_aloud"));
        idle(100);
        assertEquals(R.drawable.ic_baseline_volume_up_24, icon(main));

        // The voice settings set the shared engine up again; its utterances still end in the chat.
        TestSupport.launch(VoiceSettingsActivity.class);
        // The settings screen makes a new engine instance, so its shadow is fetched and started
        // again. The checks after it show that the chat's button still drives that engine and its
        // completion still resets the chat's icon.
        engine = engineStarted();
        main.speakAloudButton.performClick();
        fromPage(() -> main.new JsBridge().onResult("<p>Il est une heure.</p>"));
        assertEquals("Il est une heure.\n", engine.getLastSpokenText());
        assertEquals(R.drawable.ic_baseline_volume_up_24, icon(main));
    }

    @Test
    public void theAnswerIsReadAloudInALanguageWithARegion() {
        pref("auto_read_aloud", false);
        // Only Locale.US is available and no speechLang is stored, so the expected language keeps
        // its region, unlike the French case.
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        MainActivity main = chat();
        main.speakAloudButton.performClick();
        fromPage(() -> main.new JsBridge().onResult("<p>It is noon.</p>"));
        ShadowTextToSpeech engine = engineStarted();
        assertEquals("It is noon.\n", engine.getLastSpokenText());
        assertEquals(Locale.US, engine.getCurrentLanguage());
    }

    @Test
    public void aStreamedAnswerIsReadAloudAsItComes() {
        // No auto_read_aloud preference is set, so the answer is spoken as it streams, without any
        // button click.
        pref("speechLang", "fr");
        ShadowTextToSpeech.addLanguageAvailability(Locale.FRANCE);
        MainActivity main = chat();
        MainActivity.JsBridge page = main.new JsBridge();
        // Sending a question and idling 1000 ms puts the screen in the waiting state before
        // partial results arrive.
        main.sendToChat("Quelle heure est-il ?");
        idle(1000);
        fromPage(() -> page.onPartialResult("Il est "));
        ShadowTextToSpeech engine = engineStarted();
        idle(100);
        // Each partial result is its own utterance: "Il est " and then "midi.", two in total.
        // onCompleted with the full text adds none, but it does set the icon back from stop to
        // volume-up.
        assertEquals("Il est ", engine.getLastSpokenText());
        assertEquals(R.drawable.ic_baseline_stop_24, icon(main));

        fromPage(() -> page.onPartialResult("midi."));
        assertEquals("midi.", engine.getLastSpokenText());
        fromPage(() -> page.onCompleted("Il est midi."));
        assertEquals(R.drawable.ic_baseline_volume_up_24, icon(main));
        assertEquals(2, engine.getSpokenTextList().size());
    }

    @Test
    public void withoutAVoiceForTheLanguageTheAnswerPlaysAsMp3Chunks() {
        // No locale is made available to the engine, so the answer has to fall back to audio
        // chunks.
        pref("auto_read_aloud", false);
        // Every media source reports a 2000 ms duration and a 100 ms preparation, so the test
        // moves one chunk forward every 2 s of idle time.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 100));
        MainActivity main = chat();
        // This sentence runs past 200 characters, so it cannot share a chunk with the next
        // sentence and becomes chunk one by itself.
        String first = "This first sentence is long enough to fill most of a chunk, so that the second sentence"
                + " cannot join it, because a chunk of the answer holds two hundred characters at most, and this one"
                + " is longer";
        main.speakAloudButton.performClick();
        fromPage(() -> main.new JsBridge().onResult("<p>" + first + ". Then a second one.</p>"));
        engineStarted();
        idle(200);
        // The first chunk's request carries the URL-encoded first sentence and its period, with tl
        // set to en-US as the language.
        assertEquals(DataSource.toDataSource("https://translate.google.com/translate_tts?ie=UTF-8&client=tw-ob&q="
                + java.net.URLEncoder.encode(first + ".", java.nio.charset.StandardCharsets.UTF_8) + "&tl=en-US"),
                shadowOf(AudioPlayer.player).getDataSource());
        assertEquals(R.drawable.ic_baseline_stop_24, icon(main));
        // After the first 2000 ms clip ends, the player is on the second chunk, which holds the
        // rest of the answer, including its leading space.
        idle(2000);
        assertEquals(DataSource.toDataSource("https://translate.google.com/translate_tts?ie=UTF-8&client=tw-ob"
                + "&q=+Then+a+second+one.%0A.&tl=en-US"), shadowOf(AudioPlayer.player).getDataSource());
        // Once the second clip finishes, the static player is cleared and the icon returns to
        // volume-up.
        idle(2200);
        assertNull(AudioPlayer.player);
        assertEquals(R.drawable.ic_baseline_volume_up_24, icon(main));
    }
}
