// Stand-in for Firebase Auth: signed out (no current user) until signInWithCredential gets a Google
// credential whose id token is the one of the account that the Google Sign-In stand-in last returned; that
// account then becomes the current user. signOut clears it. Nothing leaves the device.
package com.google.firebase.auth;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(null);
        // A credential counts only if its id token equals that of the last Google Sign-In account;
        // the real service verifies the token with Firebase servers.
        if (account == null || credential.idToken == null || !credential.idToken.equals(account.getIdToken())) {
            return Tasks.forException(new IllegalArgumentException("The supplied auth credential is malformed or has expired."));
        }
        currentUser = new FirebaseUser(account.getEmail(), account.getDisplayName());
        return Tasks.forResult(new AuthResult(currentUser));
    }

    public void signOut() {
        currentUser = null;
    }
}
