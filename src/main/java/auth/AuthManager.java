/*
 * Keeps one process-wide AuthManager whose Google client and Firebase Auth the login screen
 * assigns before use. signIn only launches the Google account picker, and the result is matched in
 * the calling screen by RC_SIGN_IN. AuthListener carries the Firebase outcome back.
 */
package auth;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

/**
 * Holds the Google sign-in client and Firebase Auth that the login screen sets up, and starts the
 * Google sign-in, whose result comes back to the screen's onActivityResult under RC_SIGN_IN.
 */
public final class AuthManager {
    public static final int RC_SIGN_IN = 9001;
    public static AuthManager instance;
    /**
     * Must be set before signIn, which dereferences it.
     */
    public GoogleSignInClient googleSignInClient;
    public FirebaseAuth firebaseAuth;

    public static AuthManager getInstance() {
        if (instance == null) {
            instance = new AuthManager();
        }
        return instance;
    }

    public final void signIn(Activity activity) {
        // Because this uses startActivityForResult, the outcome arrives in the calling activity,
        // not in this class.
        activity.startActivityForResult(googleSignInClient.getSignInIntent(), RC_SIGN_IN);
    }

    /**
     * Told how the Firebase sign-in with the Google account ended.
     */
    public interface AuthListener {
        void onSignedIn(FirebaseUser user);

        void onSignInFailed(Exception e);
    }
}
