/*
 * Tests the voice settings screen against Robolectric's TextToSpeech shadow. @Before clears
 * TtsManager's static instance and cached voices, registers French (France) as an available
 * language, and adds two French voices and one US English voice. The screen creates one engine for
 * the voice list and a second for the preview. Each engine waits for engineStarted, which
 * completes the init of the newest one. Settings are read back from preference files named after
 * their keys.
 */
package com.dralador.supergpt.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.dralador.supergpt.TestSupport.context;
import static com.dralador.supergpt.TestSupport.idle;
import static com.dralador.supergpt.TestSupport.pref;

import android.app.Dialog;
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

/** Job 16 on the supergpt voice settings: voices of the speech language, rate, auto read-aloud, preview. */
@RunWith(RobolectricTestRunner.class)
public class VoiceSettingsActivityTest {

    @Before
    public void engine() {
        TestSupport.reset();
        // These statics outlive a test, so without clearing them the screen would reuse the
        // previous engine and voice list.
        TtsManager.instance = null;
        TtsManager.availableVoices = null;
        ShadowTextToSpeech.addLanguageAvailability(Locale.FRANCE);
        ShadowTextToSpeech.addVoice(new Voice("fr-fr-x-one", Locale.FRANCE, Voice.QUALITY_HIGH, Voice.LATENCY_NORMAL, false, null));
        ShadowTextToSpeech.addVoice(new Voice("en-us-x-iol-local", Locale.US, Voice.QUALITY_HIGH, Voice.LATENCY_NORMAL, false, null));
        ShadowTextToSpeech.addVoice(new Voice("fr-ca-x-two", Locale.CANADA_FRENCH, Voice.QUALITY_HIGH, Voice.LATENCY_NORMAL, false, null));
    }

    /** The TextToSpeech engine the app made last finishes starting up. */
    private static ShadowTextToSpeech engineStarted() {
        // getLastTextToSpeechInstance returns the engine created most recently, and its init
        // listener is completed with SUCCESS.
        ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        idle(100);
        return engine;
    }

    private static String string(String name) {
        return context().getSharedPreferences(name, 0).getString(name, null);
    }

    @Test
    public void theVoicesOfTheSpeechLanguageArePickedPreviewedAndSaved() {
        pref("speechLang", "fr");
        VoiceSettingsActivity settings = TestSupport.launch(VoiceSettingsActivity.class);
        engineStarted();
        // speechLang "fr" keeps the fr-FR and fr-CA voices and drops en-US, so the spinner shows 2
        // entries. With no saved index, the voice at position 1 is saved and shown.
        assertEquals(2, settings.voiceSpinner.getAdapter().getCount());
        String last = settings.voices.get(1).getName();
        assertTrue(last.startsWith("fr-"));
        assertEquals(last, string("selectedVoice"));
        assertEquals(View.VISIBLE, settings.playerView.getVisibility());
        assertEquals(last, settings.voiceNameText.getText().toString());
        // The preview engine is the second one created. Once it starts, it speaks the sample line
        // in the selected voice.
        ShadowTextToSpeech preview = engineStarted();
        assertEquals("Hello, this is how I sound.", preview.getLastSpokenText());
        assertEquals(last, preview.getCurrentVoice().getName());

        // Picking position 0 saves both the voice name and voiceIndex 0.
        settings.voiceSpinner.setSelection(0);
        idle(100);
        assertEquals(settings.voices.get(0).getName(), string("selectedVoice"));
        assertEquals(0, context().getSharedPreferences("voiceIndex", 0).getInt("voiceIndex", -1));

        settings.speechRateBar.setProgress(30);
        // The rate is saved only when tracking stops, so the listener is called by hand. Progress
        // 30 gives 1.2, and progress 10 gives 1.0, the default.
        shadowOf(settings.speechRateBar).getOnSeekBarChangeListener().onStopTrackingTouch(settings.speechRateBar);
        assertEquals(1.2f, context().getSharedPreferences("speechRate", 0).getFloat("speechRate", 0), 0.001);
        settings.autoSpeechSwitch.performClick();
        // The switch starts checked, so one click stores auto_read_aloud as false.
        assertFalse(context().getSharedPreferences("auto_read_aloud", 0).getBoolean("auto_read_aloud", true));

        pref("voiceIndex", 2); // the third voice, chosen in a language with more voices
        VoiceSettingsActivity again = TestSupport.launch(VoiceSettingsActivity.class);
        engineStarted();
        // Index 2 is past the end of the 2-voice list, so the screen falls back to the voice at
        // position 1.
        assertEquals(last, again.voiceNameText.getText().toString());
        assertEquals(30, again.speechRateBar.getProgress());
        assertFalse(again.autoSpeechSwitch.isChecked());
        // Restoring defaults sets the rate back to 1.0 and the bar to 10, then shows a toast.
        again.restoreDefaultText.performClick();
        assertEquals(1.0f, context().getSharedPreferences("speechRate", 0).getFloat("speechRate", 0), 0.001);
        assertEquals(10, again.speechRateBar.getProgress());
        assertEquals("Default voice settings restored", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutAVoiceForTheSpeechLanguageTheScreenSaysSoAndCloses() {
        // No voice is registered for "it", so the screen shows a dialog and never sets a spinner
        // adapter. OK finishes it.
        pref("speechLang", "it");
        VoiceSettingsActivity settings = TestSupport.launch(VoiceSettingsActivity.class);
        engineStarted();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("No voice is available for this language", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertNull(settings.voiceSpinner.getAdapter());
        dialog.findViewById(R.id.ok_button).performClick();
        assertTrue(settings.isFinishing());
    }
}
