// Stand-in for Firebase Auth FirebaseUser: the signed-in account's email and display name.
package com.google.firebase.auth;

public final class FirebaseUser {
    private final String email;
    private final String displayName;

    FirebaseUser(String email, String displayName) {
        this.email = email;
        this.displayName = displayName;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }
}
