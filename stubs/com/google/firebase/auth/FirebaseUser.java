// Stand-in for Firebase Auth FirebaseUser: the signed-in account's email and display name (G and M0 =
// getDisplayName, the names build A and build B give it).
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

    public String G() {
        return getDisplayName();
    }

    public String M0() {
        return getDisplayName();
    }
}
