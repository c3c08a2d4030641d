// Stand-in for Firebase Auth AuthCredential: a Google credential made by GoogleAuthProvider.getCredential.
package com.google.firebase.auth;

public class AuthCredential {
    final String idToken;

    AuthCredential(String idToken, String accessToken) {
        // The access token is dropped here, unlike the real Google credential, which keeps both
        // tokens.
        this.idToken = idToken;
    }
}
