// Stand-in for Firebase Auth: signed out (f = current user is null) until signInWithCredential (d) gets a Google
// credential whose id token is the one of the account that the Google Sign-In stand-in last returned; that
// account then becomes the current user. signOut clears it. Nothing leaves the device.
package com.google.firebase.auth;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;

import i7.i_2;

public final class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    public FirebaseUser f;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return f;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        i_2<AuthResult> task = new i_2<>();
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(null);
        if (account == null || credential.idToken == null || !credential.idToken.equals(account.getIdToken())) {
            task.setException(new IllegalArgumentException("The supplied auth credential is malformed or has expired."));
        } else {
            f = new FirebaseUser(account.getEmail(), account.getDisplayName());
            task.setResult(new AuthResult(f));
        }
        return task;
    }

    public Task<AuthResult> d(AuthCredential credential) {
        return signInWithCredential(credential);
    }

    public void signOut() {
        f = null;
    }
}
