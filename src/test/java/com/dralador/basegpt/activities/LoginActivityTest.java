/*
 * Robolectric tests of LoginActivity's Google sign-in. login launches the screen as if from the
 * intro, optionally naming the screen to open next, and signIn presses the button and answers the
 * account picker. The tests check the signed-in Firebase user, the stored email and the user
 * document in "GptUsers", which is keyed by device id.
 */
package com.dralador.basegpt.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.dralador.supergpt.TestSupport.context;
import static com.dralador.supergpt.TestSupport.idle;

import android.app.Activity;
import android.content.Intent;

import com.dralador.basegpt.model.User;
import com.dralador.supergpt.R;
import com.dralador.supergpt.TestSupport;
import com.dralador.supergpt.activities.SelectModeActivity;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Sign in with Google (job 2). */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void signedOut() {
        // Shared test state is reset and any Firebase user signed out, so each test begins signed
        // out.
        TestSupport.reset();
        FirebaseAuth.getInstance().signOut();
    }

    private LoginActivity login(String callbackActivity) {
        Intent intent = new Intent(context(), LoginActivity.class).putExtra("fromIntro", true);
        if (callbackActivity != null) {
            intent.putExtra("callbackActivity", callbackActivity);
        }
        return TestSupport.launch(LoginActivity.class, intent);
    }

    /** Clicks the sign-in button and answers the account picker with the given result. */
    private void signIn(LoginActivity login, Intent pickerResult) {
        login.findViewById(R.id.login_button).performClick();
        // The button must open the Google sign-in picker for a result; the action check fails the
        // test otherwise.
        ShadowActivity.IntentForResult picker = shadowOf(login).getNextStartedActivityForResult();
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", picker.intent.getAction());
        // Reading the next started activity drains the picker intent, so later
        // getNextStartedActivity calls see only screens opened after the sign-in.
        shadowOf(login).getNextStartedActivity();
        shadowOf(login).receiveResult(picker.intent, Activity.RESULT_OK, pickerResult);
        // Idling after the result lets the sign-in work that follows it finish before the tests
        // assert.
        idle(100);
    }

    private static User savedUser(String deviceId) {
        return TestSupport.document("GptUsers", deviceId, User.class);
    }

    @Test
    public void signingInSavesTheUserAndOpensTheCallbackScreen() {
        LoginActivity login = login(SelectModeActivity.class.getName());
        signIn(login, new Intent().putExtra("email", "ada@example.com").putExtra("displayName", "Ada"));

        assertEquals("ada@example.com", FirebaseAuth.getInstance().getCurrentUser().getEmail());
        assertEquals("ada@example.com", context().getSharedPreferences("userEmail", 0).getString("userEmail", null));
        // The user document is looked up under this device's id, so the sign-in keeps one document
        // per device.
        User user = savedUser(app.credits.AppUtils.getDeviceId(context()));
        assertEquals("ada@example.com", user.email);
        assertEquals("Ada", user.name);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(SelectModeActivity.class.getName(), next.getComponent().getClassName());
        // The intro flag is passed on to the next screen.
        assertTrue(next.getBooleanExtra("fromIntro", false));
        assertTrue(login.isFinishing());
    }

    @Test
    public void aCancelledPickerKeepsTheScreenAndWithoutCallbackTheUserReturns() {
        LoginActivity login = login(SelectModeActivity.class.getName());
        // An empty result intent carries no email and acts as a cancelled picker.
        signIn(login, new Intent());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());

        login = login(null);
        signIn(login, new Intent().putExtra("email", "bo@example.com"));
        assertEquals("bo@example.com", FirebaseAuth.getInstance().getCurrentUser().getEmail());
        // With no callback screen the login only finishes, returning to the screen that opened it.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(login.isFinishing());
    }
}
