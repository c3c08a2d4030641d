// Stand-in for Google Sign-In's GoogleSignInAccount: the account the sign-in returned.
package com.google.android.gms.auth.api.signin;

/**
 * Only email, display name and id token, unlike the library class.
 */
public final class GoogleSignInAccount {
    private final String email;
    private final String displayName;
    private final String idToken;

    GoogleSignInAccount(String email, String displayName, String idToken) {
        this.email = email;
        this.displayName = displayName;
        this.idToken = idToken;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getIdToken() {
        return idToken;
    }
}
