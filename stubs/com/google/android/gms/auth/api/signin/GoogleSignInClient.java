// Stand-in for Google Sign-In's GoogleSignInClient: getSignInIntent is the Intent a run or test answers (see
// GoogleSignIn for the result extras).
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

public final class GoogleSignInClient {
    private final Context context;

    GoogleSignInClient(Context context) {
        this.context = context;
    }

    public Intent getSignInIntent() {
        // This intent is aimed at this app's own package, whereas the real one targets Google Play
        // services' sign-in activity.
        return new Intent(GoogleSignIn.ACTION_SIGN_IN).setPackage(context.getPackageName());
    }
}
