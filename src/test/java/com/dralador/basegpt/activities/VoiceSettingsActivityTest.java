/*
 * Robolectric tests of the voice settings screen, run against a shadow TextToSpeech engine. The
 * setup registers two German voices and one US voice, and marks only German as an available
 * language. Each test launches the activity, then uses engineStarted to finish the engine's
 * asynchronous start so the screen can fill in its voices. The main test makes a full round trip:
 * it filters voices by the speechLang pref, plays a translated preview, saves the rate and auto
 * read-aloud, and relaunches to check that they persist. The other tests cover a device without
 * the expected engine and a reset tapped before the engine has started.
 */
package com.dralador.basegpt.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.dralador.supergpt.TestSupport.await;
import static com.dralador.supergpt.TestSupport.context;
import static com.dralador.supergpt.TestSupport.idle;
import static com.dralador.supergpt.TestSupport.pref;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import android.view.View;
import android.widget.TextView;

import com.dralador.supergpt.R;
import com.dralador.supergpt.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import app.chat.web.TtsManager;

/** Job 16 on the basegpt voice settings: voices of the speech language, a translated preview, rate, auto read-aloud. */
@RunWith(RobolectricTestRunner.class)
public class VoiceSettingsActivityTest {

    @Before
    public void engine() {
        TestSupport.reset();
        // The TtsManager statics are nulled as well as reset, so an engine or voice list cached by
        // an earlier test cannot change this test's voice count.
        TtsManager.instance = null;
        TtsManager.availableVoices = null;
        ShadowTextToSpeech.addLanguageAvailability(Locale.GERMANY);
        // The shadow voices are registered statically: two German and one US, so filtering by
        // language shows up as two out of three.
        ShadowTextToSpeech.addVoice(new Voice("de-de-x-one", Locale.GERMANY, Voice.QUALITY_HIGH, Voice.LATENCY_NORMAL, false, null));
        ShadowTextToSpeech.addVoice(new Voice("de-de-x-two", Locale.GERMANY, Voice.QUALITY_HIGH, Voice.LATENCY_NORMAL, false, null));
        ShadowTextToSpeech.addVoice(new Voice("en-us-x-three", Locale.US, Voice.QUALITY_HIGH, Voice.LATENCY_NORMAL, false, null));
    }

    /** The TextToSpeech engine the app made last finishes starting up. */
    private static ShadowTextToSpeech engineStarted() {
        // This takes the most recently created engine, so it must be called right after the action
        // that creates one. The preview creates a second engine and calls this again.
        ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The shadow does not fire onInit by itself. Firing SUCCESS by hand and then idling lets
        // the work that the callback posts run.
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        idle(100);
        return engine;
    }

    @Test
    public void theVoicesOfTheSpeechLanguageArePickedPreviewedAndSaved() {
        TestSupport.startServer();
        // This names the Google engine as the default synthesizer. Without it, the screen shows
        // the no-engine dialog, as in the second test.
        Settings.Secure.putString(context().getContentResolver(), "tts_default_synth", "com.google.android.tts");
        pref("speechLang", "de");
        VoiceSettingsActivity settings = TestSupport.launch(VoiceSettingsActivity.class);
        engineStarted();
        // The count is two, not three, because only the de-de voices match speechLang "de".
        assertEquals(2, settings.voiceSpinner.getAdapter().getCount());
        String last = settings.voices.get(1).getName();
        assertTrue(last.startsWith("de-de-x-"));
        // The second of the two voices is the one selected and stored under selectedVoice, in a
        // prefs file with the same name as its key.
        assertEquals(last, context().getSharedPreferences("selectedVoice", 0).getString("selectedVoice", null));
        assertEquals(View.VISIBLE, settings.playerView.getVisibility());
        assertEquals(last, settings.voiceNameView.getText().toString());
        // The sample text arrives asynchronously from the test server, which prefixes it with the
        // language code; await polls until it has come.
        await(() -> settings.sampleText.startsWith("[de]"));

        settings.playContainer.performClick();
        ShadowTextToSpeech preview = engineStarted();
        // The preview speaks the translated sample with the saved voice, and afterwards the play
        // image shows the play-arrow drawable again.
        assertEquals("[de] Hello, this is how I sound.", preview.getLastSpokenText());
        assertEquals(last, preview.getCurrentVoice().getName());
        assertEquals(R.drawable.ic_baseline_play_arrow_24, shadowOf(settings.playImage.getDrawable()).getCreatedFromResId());

        // setProgress alone stores nothing, so the stop-tracking callback is fired by hand, as a
        // touch release would fire it. Progress 0 is saved as a rate of 0.9.
        settings.speechRateBar.setProgress(0);
        shadowOf(settings.speechRateBar).getOnSeekBarChangeListener().onStopTrackingTouch(settings.speechRateBar);
        assertEquals(0.9f, context().getSharedPreferences("speechRate", 0).getFloat("speechRate", 0), 0.001);
        settings.autoSpeechSwitch.performClick();
        // The read defaults to true, so false here proves that a false value was actually written
        // by the click.
        assertFalse(context().getSharedPreferences("auto_read_aloud", 0).getBoolean("auto_read_aloud", true));
        // An index of 2 points past the two German voices. The relaunch must still show the saved
        // voice name.
        pref("voiceIndex", 2); // the third voice, chosen in a language with more voices
        VoiceSettingsActivity again = TestSupport.launch(VoiceSettingsActivity.class);
        engineStarted();
        assertEquals(last, again.voiceNameView.getText().toString());
        // The relaunched screen restores progress 0 and the switch turned off from the stored
        // prefs.
        assertEquals(0, again.speechRateBar.getProgress());
        assertFalse(again.autoSpeechSwitch.isChecked());
    }

    @Test
    public void withoutTheGoogleEngineTheTtsSettingsAreOffered() {
        // With no default synthesizer set, the screen shows a dialog and never gives the spinner
        // an adapter.
        VoiceSettingsActivity settings = TestSupport.launch(VoiceSettingsActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(context().getString(R.string.no_tts_engine), ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertNull(settings.voiceSpinner.getAdapter());
        // OK starts the system TTS settings through the intent action, not through a component.
        dialog.findViewById(R.id.ok_button).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals("com.android.settings.TTS_SETTINGS", next.getAction());
    }

    @Test
    public void defaultsAreRestoredBeforeTheEngineHasStarted() {
        // onInit is never fired here, yet the restore still has to work and show the toast.
        VoiceSettingsActivity settings = TestSupport.launch(VoiceSettingsActivity.class);
        settings.restoreDefaultView.performClick();
        assertEquals(context().getString(R.string.default_restored), ShadowToast.getTextOfLatestToast());
    }
}
