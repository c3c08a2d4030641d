/*
 * Checks asking by voice in chat mode. The mic button first requests the record permission; once
 * it is granted, the button opens the speech panel and starts the recognizer in the stored speech
 * language. Recognized text is shown live. After a pause it is written into the page's textarea by
 * evaluated JavaScript and saved as a prompt in Firestore. The next page answer is then paired
 * with it in the local history. The panel closes about 500 ms after sending, and
 * SpeechHelper.instance is cleared so each test gets a recognizer bound to its own activity.
 */
package com.dralador.supergpt.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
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
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.View;

import com.dralador.basegpt.model.History;
import com.dralador.basegpt.model.Prompt;
import com.android.billingclient.api.BillingClient;
import com.dralador.supergpt.R;
import com.dralador.supergpt.TestSupport;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

import speech.SpeechHelper;

/** Job 6 in the chat web page mode: ask by voice through the mic and the speech panel. */
@RunWith(RobolectricTestRunner.class)
public class ChatVoiceTest {
    /**
     * Start of the script that fills the chat page's text box. Tests add the quoted question and a
     * semicolon, then compare the result with the last evaluated JavaScript.
     */
    private static final String SET_TEXT = "document.querySelector('textarea').value = ";

    @Before
    public void freshState() {
        TestSupport.reset();
        BillingClient.resetForTest();
        app.chat.web.PageEventBus.listeners.clear();
        SpeechHelper.instance = null;
    }

    /**
     * Launches chat mode, grants the mic permission and clicks the mic, so the recognizer is
     * already listening when the test body starts.
     */
    private MainActivity listening() {
        MainActivity main = chat();
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        main.micButton.performClick();
        return main;
    }

    /**
     * Only the latest recognizer can be reached, so this is called after the click that created
     * it.
     */
    private static ShadowSpeechRecognizer recognizer() {
        return shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
    }

    private static Bundle heard(String text) {
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Collections.singletonList(text)));
        return results;
    }

    private static String lastScript(MainActivity main) {
        return shadowOf(main.webView).getLastEvaluatedJavascript();
    }

    /**
     * Looks up the prompt by its heard text in GptPrompts. Returns null when nothing was saved, so
     * a test that reads its fields fails if the save never happened.
     */
    private static Prompt savedPrompt(String text) {
        QuerySnapshot found = FirebaseFirestore.getInstance().collection("GptPrompts").whereEqualTo("text", text).get().getResult();
        return found.getDocuments().isEmpty() ? null : found.getDocuments().get(0).toObject(Prompt.class);
    }

    @Test
    public void aSpokenQuestionIsSentToTheChatPage() {
        pref("speechLang", "fr");
        MainActivity main = chat();
        // Without the permission, the first click only requests RECORD_AUDIO and leaves the speech
        // panel hidden.
        main.micButton.performClick();
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(View.GONE, main.findViewById(R.id.layoutSpeech).getVisibility());

        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        main.micButton.performClick();
        assertEquals(View.VISIBLE, main.speechLayout.getVisibility());
        // The panel spells out the stored code as a language name, so "fr" is shown as French.
        assertEquals("Your language: French", main.speechLanguageText.getText().toString());
        assertEquals("fr", recognizer().getLastRecognizerIntent().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));

        // Partial results only update the text on screen. Nothing is sent until a final result
        // arrives and 1500 ms have passed.
        recognizer().triggerOnPartialResults(heard("Quelle heure"));
        assertEquals("Quelle heure", main.speechTextView.getText().toString());
        recognizer().triggerOnResults(heard("Quelle heure est-il"));
        idle(1500);
        assertEquals(SET_TEXT + "\"Quelle heure est-il\";", lastScript(main));
        Prompt prompt = savedPrompt("Quelle heure est-il");
        // With no translation asked for, translatedText is the heard text itself, and language
        // keeps the speech code.
        assertEquals("Quelle heure est-il", prompt.translatedText);
        assertEquals("fr", prompt.language);
        idle(500);
        assertEquals(View.GONE, main.speechLayout.getVisibility());

        fromPage(() -> main.new JsBridge().onResult("<p>Il est midi.</p>"));
        // History is written asynchronously, so the test waits for an entry. The saved response is
        // the answer as plain text, ending in the paragraph's newline.
        await(() -> !app.chat.web.AppUtils.getHistory(main).isEmpty());
        History saved = app.chat.web.AppUtils.getHistory(main).get(0);
        assertEquals("Quelle heure est-il", saved.prompt);
        assertEquals("Il est midi.\n", saved.response);
    }

    @Test
    public void aQuestionIsTranslatedToEnglishOnlyWhenAskedAndNotEnglish() {
        TestSupport.startServer();
        pref("translateToEnglish", true);
        pref("speechLang", "de");
        MainActivity main = listening();
        // With translateToEnglish on and German speech, the text sent to the page is the English
        // translation, marked by its [en] prefix. The test waits for it because the translation is
        // asynchronous.
        recognizer().triggerOnResults(heard("Wie spät ist es"));
        idle(1500);
        await(() -> lastScript(main).contains("[en]"));
        assertEquals(SET_TEXT + "\"[en] Wie spät ist es\";", lastScript(main));
        Prompt prompt = savedPrompt("Wie spät ist es");
        // The prompt is stored under the heard text, but its translatedText holds what was sent
        // and its language keeps "de".
        assertEquals("[en] Wie spät ist es", prompt.translatedText);
        assertEquals("de", prompt.language);

        // A regional English code such as en-GB still counts as English, so the heard text goes
        // out untranslated.
        pref("speechLang", "en-GB");
        MainActivity english = listening();
        recognizer().triggerOnResults(heard("What time is it"));
        idle(1500);
        assertEquals(SET_TEXT + "\"What time is it\";", lastScript(english));
    }

    @Test
    public void theHeardTextCanBeEditedBeforeItIsSent() {
        MainActivity main = listening();
        recognizer().triggerOnResults(heard("Wheat is the capital"));
        // Opening the editor copies the heard text into the edit box and stops the automatic send:
        // after 1500 ms nothing has been sent and the panel is still open.
        main.editButton.performClick();
        assertEquals("Wheat is the capital", main.speechEditText.getText().toString());
        idle(1500);
        assertNotEquals(SET_TEXT + "\"Wheat is the capital\";", lastScript(main));
        assertEquals(View.VISIBLE, main.speechLayout.getVisibility());

        main.speechEditText.setText("What is the capital of Peru");
        // Send pushes the edited text within 10 ms, with no 1500 ms wait, and the panel closes 500
        // ms later.
        main.sendButton.performClick();
        idle(10);
        assertEquals(SET_TEXT + "\"What is the capital of Peru\";", lastScript(main));
        idle(500);
        assertEquals(View.GONE, main.speechLayout.getVisibility());
    }

    @Test
    public void recognizerErrorsAreToldAndTheLanguageCanBeChanged() {
        MainActivity main = listening();
        // Each recognizer error code maps to its own toast message, and listening is not required
        // to stop between errors.
        recognizer().triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        assertEquals("No matched Text, try again", ShadowToast.getTextOfLatestToast());
        recognizer().triggerOnError(SpeechRecognizer.ERROR_NETWORK);
        assertEquals("Network error", ShadowToast.getTextOfLatestToast());

        // Tapping the language label opens the language screen in settings mode and then closes
        // the speech panel.
        main.changeLanguageText.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LanguageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("fromSettings", false));
        idle(500);
        assertEquals(View.GONE, main.speechLayout.getVisibility());
    }
}
