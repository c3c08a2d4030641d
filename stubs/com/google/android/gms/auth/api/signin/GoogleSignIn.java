// Stand-in for Google Sign-In: no Google account can be reached here, so a run or test plays the account picker.
// GoogleSignInClient.getSignInIntent() gives an Intent with action com.google.android.gms.auth.GOOGLE_SIGN_IN; the
// activity starts it for a result and gets onActivityResult with the picker's result Intent, whose extras are:
//   "email"        the chosen account's email (required: without it the sign-in counts as cancelled)
//   "displayName"  its display name (optional)
//   "idToken"      its id token (optional: one is made when absent)
// getSignedInAccountFromIntent reads them into a GoogleSignInAccount (which becomes the last signed-in account,
// the one FirebaseAuth.signInWithCredential accepts), or fails with ApiException 12501 (cancelled) when the result
// Intent is missing or has no email.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public final class GoogleSignIn {
    static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    private static final String EXTRA_EMAIL = "email";
    private static final String EXTRA_DISPLAY_NAME = "displayName";
    private static final String EXTRA_ID_TOKEN = "idToken";
    private static GoogleSignInAccount lastAccount;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        // This lives only in a static field for the process and is never cleared; the real call
        // reads the sign-in stored on the device.
        return lastAccount;
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra(EXTRA_EMAIL);
        if (email == null || email.isEmpty()) {
            return Tasks.forException(new ApiException(new Status(12501, "Sign in cancelled")));
        }
        String idToken = data.getStringExtra(EXTRA_ID_TOKEN);
        if (idToken == null) {
            // The real id token is a signed token issued by Google; here it is a random UUID.
            idToken = UUID.randomUUID().toString();
        }
        lastAccount = new GoogleSignInAccount(email, data.getStringExtra(EXTRA_DISPLAY_NAME), idToken);
        return Tasks.forResult(lastAccount);
    }
}
