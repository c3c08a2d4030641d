/*
 * Tests the mode screen and how MainActivity routes on the stored app mode. @Before clears state,
 * marks the intro as done and signs in to both Google and Firebase with one token, so no appMode
 * is stored. The first test goes from the launcher to the mode screen, picks chat and reaches the
 * hub, then switches to assistant through the drawer. The second test checks which radio is
 * preselected.
 */
package com.dralador.supergpt.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.dralador.supergpt.TestSupport.context;
import static com.dralador.supergpt.TestSupport.follow;
import static com.dralador.supergpt.TestSupport.pref;

import android.content.Intent;
import android.widget.RadioButton;


import com.dralador.supergpt.R;
import com.dralador.supergpt.TestSupport;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Choosing the app mode (job 4): the mode screen, the drawer item that opens it, and the routing that follows. */
@RunWith(RobolectricTestRunner.class)
public class SelectModeActivityTest {

    @Before
    public void signedInAfterTheIntro() {
        TestSupport.reset();
        pref("introCompleted", true);
        GoogleSignIn.getSignedInAccountFromIntent(new Intent().putExtra("email", "ada@example.com").putExtra("idToken", "t1"));
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("t1", null));
    }

    /**
     * Reads a string from a preference file named after its key, or null when it was never
     * written.
     */
    private static String stored(String name) {
        return context().getSharedPreferences(name, 0).getString(name, null);
    }

    @Test
    public void choosingChatOpensTheHubInChatModeAndTheLauncherKeepsIt() {
        MainActivity main = TestSupport.launch(MainActivity.class);
        // With no stored mode, MainActivity finishes and opens the mode screen, with assistant
        // preselected.
        assertTrue(main.isFinishing());
        SelectModeActivity mode = follow(main, SelectModeActivity.class);
        assertTrue(((RadioButton) mode.findViewById(R.id.rdo_assistant_mode)).isChecked());

        mode.findViewById(R.id.btn_chat_mode).performClick();
        assertTrue(((RadioButton) mode.findViewById(R.id.rdo_chat_mode)).isChecked());
        assertFalse(((RadioButton) mode.findViewById(R.id.rdo_assistant_mode)).isChecked());
        // Clicking a mode button saves appMode at once, before "Get started" is pressed.
        assertEquals("chat", stored("appMode"));
        mode.findViewById(R.id.btn_get_started).performClick();
        assertTrue(mode.isFinishing());
        // Both modes open AssistantActivity. Chat mode passes appMode "chat", sets AppState.mode
        // to 1 and loads the chat page; assistant mode sets it to 2.
        AssistantActivity hub = follow(mode, AssistantActivity.class);
        assertEquals("chat", hub.getIntent().getStringExtra("appMode"));
        assertEquals(1, state.AppState.mode);
        assertEquals("https://chat.openai.com/chat", shadowOf((android.webkit.WebView) hub.findViewById(R.id.webView)).getLastLoadedUrl());

        main = TestSupport.launch(MainActivity.class);
        // Once a mode is stored, MainActivity stays open instead of sending the user to the mode
        // screen.
        assertFalse(main.isFinishing());
        TestSupport.drawerItem(main, "Change mode");
        mode = follow(main, SelectModeActivity.class);
        assertTrue(((RadioButton) mode.findViewById(R.id.rdo_chat_mode)).isChecked());

        mode.findViewById(R.id.btn_assistant_mode).performClick();
        assertEquals("assistant", stored("appMode"));
        mode.findViewById(R.id.btn_get_started).performClick();
        hub = follow(mode, AssistantActivity.class);
        assertEquals(2, state.AppState.mode);
        TestSupport.drawerItem(hub, "Change mode");
        follow(hub, SelectModeActivity.class);
        // In assistant mode, launching MainActivity forwards straight to AssistantActivity.
        assertEquals(AssistantActivity.class.getName(),
                shadowOf(TestSupport.launch(MainActivity.class)).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aUserWhoAlreadySpokeButNeverChoseIsOfferedChat() {
        // A positive speechCount with no stored mode makes chat the preselected choice.
        pref("speechCount", 3);
        SelectModeActivity mode = TestSupport.launch(SelectModeActivity.class);
        assertTrue(((RadioButton) mode.findViewById(R.id.rdo_chat_mode)).isChecked());
        assertFalse(((RadioButton) mode.findViewById(R.id.rdo_assistant_mode)).isChecked());

        // A stored mode takes precedence over speechCount.
        pref("appMode", "assistant");
        mode = TestSupport.launch(SelectModeActivity.class);
        assertTrue(((RadioButton) mode.findViewById(R.id.rdo_assistant_mode)).isChecked());
    }
}
