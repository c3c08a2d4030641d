/*
 * Checks the language screen. It has spinners for the speech and translation languages, switches
 * for auto-translate and translate-to-English, and a continue button whose target depends on how
 * the screen was opened. Each choice is stored at once in a SharedPreferences file named after its
 * key, which the stored and flag helpers read back. On first run, continue leads to login and then
 * through mode selection to the assistant hub; from settings it only finishes. The Firestore user
 * document is checked for the chosen languages after the screen is torn down.
 */
package com.dralador.supergpt.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.dralador.supergpt.TestSupport.context;
import static com.dralador.supergpt.TestSupport.follow;
import static com.dralador.supergpt.TestSupport.idle;
import static com.dralador.supergpt.TestSupport.pref;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.Switch;

import com.dralador.basegpt.activities.LoginActivity;
import com.dralador.basegpt.model.User;
import com.dralador.supergpt.R;
import com.dralador.supergpt.TestSupport;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Choosing the speech and translation languages (job 3) and the first-run chain that goes on from there. */
@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest {

    @Before
    public void signedOut() {
        // Each test starts signed out, so login is part of the first-run chain.
        TestSupport.reset();
        FirebaseAuth.getInstance().signOut();
    }

    /**
     * Each preference lives in its own file named after the key, with the same key used inside it.
     * Reads null when it was never written.
     */
    private static String stored(String name) {
        return context().getSharedPreferences(name, 0).getString(name, null);
    }

    /**
     * Reads false when the flag was never written.
     */
    private static boolean flag(String name) {
        return context().getSharedPreferences(name, 0).getBoolean(name, false);
    }

    /**
     * Selects the spinner row whose code matches, using the index from the screen's own languages
     * list, so the spinner rows must follow that list's order. When nothing matches, the selection
     * stays unchanged. The 100 ms idle lets the selection be stored.
     */
    private static void choose(LanguageActivity screen, int spinner, String language) {
        for (int i = 0; i < screen.languages.size(); i++) {
            if (screen.languages.get(i).getLanguage().equals(language)) {
                ((Spinner) screen.findViewById(spinner)).setSelection(i);
            }
        }
        idle(100);
    }

    private static User savedUser(String deviceId) {
        return TestSupport.document("GptUsers", deviceId, User.class);
    }

    @Test
    public void firstRunStoresTheChoiceAndGoesOnToLogin() {
        // The launcher saves the device's user on a fresh install; the language screen updates it.
        TestSupport.launch(MainActivity.class);
        // Built with setup() so that the controller can later drive pause, stop and destroy.
        ActivityController<LanguageActivity> controller =
                Robolectric.buildActivity(LanguageActivity.class, new Intent(context(), LanguageActivity.class)).setup();
        LanguageActivity screen = controller.get();
        idle(100);

        // Load more widens the list and stores loadMoreLanguages, which a later opening reads to
        // show more than 50 languages.
        screen.findViewById(R.id.loadMore).performClick();
        assertEquals(context().getString(R.string.languages_loaded), ShadowToast.getTextOfLatestToast());
        assertTrue(flag("loadMoreLanguages"));
        choose(screen, R.id.spnLangSpeech, "es");
        choose(screen, R.id.spnLangTranslate, "fr");
        // The speech choice is stored on selection, before continue is pressed.
        assertEquals("es", stored("speechLang"));
        ((Switch) screen.findViewById(R.id.switchAutoTranslate)).performClick();
        ((Switch) screen.findViewById(R.id.switchTranslateToEnglish)).performClick();
        assertTrue(flag("autoTranslate"));
        assertTrue(flag("translateToEnglish"));

        // On first run, continue opens login with the mode screen as its callback and fromIntro
        // set, then finishes the language screen.
        screen.findViewById(R.id.btnContinue1).performClick();
        assertEquals("es", stored("speechLang"));
        assertEquals("fr", stored("translateLang"));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(SelectModeActivity.class.getName(), next.getStringExtra("callbackActivity"));
        assertTrue(next.getBooleanExtra("fromIntro", false));
        assertTrue(screen.isFinishing());

        // The user document is read only after the screen is destroyed and 100 ms have passed, and
        // update_language must be the latest analytics event.
        controller.pause().stop().destroy();
        idle(100);
        User user = savedUser(app.chat.web.AppUtils.getDeviceId(context()));
        assertEquals("es", user.language);
        assertEquals("fr", user.translateLanguage);
        java.util.List<String> events = FirebaseAnalytics.getInstance(context()).events;
        assertEquals("update_language", events.get(events.size() - 1));
    }

    @Test
    public void fromSettingsItOnlyClosesAndAHebrewTargetTurnsOnTranslateToEnglish() {
        // With the longer list enabled and Hebrew as the target, the screen turns
        // translate-to-English on by itself, both in the switch and in the stored flag.
        pref("loadMoreLanguages", true);
        pref("translateLang", "he");
        LanguageActivity screen = TestSupport.launch(LanguageActivity.class,
                new Intent(context(), LanguageActivity.class).putExtra("fromSettings", true));
        assertTrue(screen.languages.size() > 50);
        assertTrue(((Switch) screen.findViewById(R.id.switchTranslateToEnglish)).isChecked());
        assertTrue(flag("translateToEnglish"));
        assertTrue(((ViewGroup) screen.findViewById(R.id.ad_view_container)).getChildCount() > 0);

        screen.findViewById(R.id.btnContinue1).performClick();
        assertEquals("he", stored("translateLang"));
        // From settings, continue starts no screen and only finishes.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theFirstRunGoesOnThroughLoginAndModeToTheHub() {
        pref("introCompleted", true);
        LanguageActivity screen = TestSupport.launch(LanguageActivity.class);
        screen.findViewById(R.id.btnContinue1).performClick();
        LoginActivity login = follow(screen, LoginActivity.class);

        login.findViewById(R.id.login_button).performClick();
        // The login button starts an account picker for a result and also starts a plain activity.
        // That second intent is taken off the queue and not checked.
        ShadowActivity.IntentForResult picker = shadowOf(login).getNextStartedActivityForResult();
        shadowOf(login).getNextStartedActivity();
        // Returning RESULT_OK with an email extra completes sign-in, and the mode screen then
        // opens with fromIntro carried on.
        shadowOf(login).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("email", "ada@example.com"));
        idle(100);
        SelectModeActivity mode = follow(login, SelectModeActivity.class);
        assertTrue(mode.getIntent().getBooleanExtra("fromIntro", false));

        // Get started stores assistant as the app mode. Because the chain began at the intro, the
        // hub stays open and also opens the pro screen with fromIntro set.
        mode.findViewById(R.id.btn_get_started).performClick();
        assertEquals("assistant", stored("appMode"));
        AssistantActivity hub = follow(mode, AssistantActivity.class);
        assertFalse(hub.isFinishing());
        Intent pro = shadowOf(hub).getNextStartedActivity();
        assertEquals(com.dralador.basegpt.activities.ProActivity.class.getName(), pro.getComponent().getClassName());
        assertTrue(pro.getBooleanExtra("fromIntro", false));
    }
}
