/*
 * Signs the user in with a Google account and then with Firebase. onCreate builds sign-in options
 * asking for an id token and the email, and stores the client and FirebaseAuth on the AuthManager
 * singleton. The button calls AuthManager.signIn. When a result with RC_SIGN_IN returns, the id
 * token becomes a Firebase credential, and a successful Firebase sign-in runs saveUserAndContinue.
 */
package com.dralador.basegpt.activities;

import android.accounts.Account;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;

import com.dralador.supergpt.R;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;
import com.dralador.basegpt.model.User;
import app.credits.AppUtils;

import com.google.android.gms.common.api.ApiException;

import com.google.firebase.auth.AuthCredential;

import com.google.firebase.auth.GoogleAuthProvider;

import base.BaseActivity;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.SetOptions;

import auth.AuthManager;
import auth.AuthResultListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;

public class LoginActivity extends BaseActivity {
    public String callbackActivity = null;
    public boolean fromIntro = false;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results with other request codes are left to the superclass.
        if (requestCode == AuthManager.RC_SIGN_IN) {
            AuthManager authManager = AuthManager.getInstance();
            // Only onSignedIn moves on; a failed Firebase sign-in is just logged, and the screen
            // stays open.
            AuthManager.AuthListener listener = new AuthManager.AuthListener() {
                @Override
                public void onSignedIn(FirebaseUser user) {
                    saveUserAndContinue(user);
                }

                @Override
                public void onSignInFailed(Exception e) {
                    Log.w("auth", "Firebase sign in failed", e);
                }
            };
            try {
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(intent);
                try {
                    // getResult throws ApiException when Google sign-in failed, so the token is
                    // read only on success; firebaseAuth must already be set by onCreate.
                    String token = task.getResult(ApiException.class).getIdToken();
                    AuthCredential credential = GoogleAuthProvider.getCredential(token, null);
                    authManager.firebaseAuth.signInWithCredential(credential).addOnCompleteListener(this, new AuthResultListener(listener));
                } catch (ApiException e) {
                    Log.w("auth", "Google sign in failed", e);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_login);
        boolean serverIdsMatch = false;
        // callbackActivity is the class name that saveUserAndContinue opens after sign-in; it
        // stays null when the extra is missing.
        fromIntro = getIntent().getBooleanExtra("fromIntro", false);
        callbackActivity = getIntent().getStringExtra("callbackActivity");
        AuthManager authManager = AuthManager.getInstance();
        // Copy the default sign-in options and build new ones from them
        GoogleSignInOptions defaults = GoogleSignInOptions.DEFAULT_SIGN_IN;
        new HashSet<>();
        new HashMap<>();
        // Throws NullPointerException with the message null reference if the default options are
        // missing.
        Objects.requireNonNull(defaults, "null reference");
        // Sign-in asks for the email and an id token for Firebase (web client id of the project)
        GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(defaults)
                .requestIdToken(getString(R.string.default_web_client_id)).requestEmail().build();
        // Both fields must be set before a sign-in result arrives, because onActivityResult uses
        // firebaseAuth.
        authManager.googleSignInClient = GoogleSignIn.getClient(this, signInOptions);
        authManager.firebaseAuth = FirebaseAuth.getInstance();
        Button login = (Button) findViewById(R.id.login_button);
        login.setOnClickListener(v -> authManager.signIn(this));

    }

    /**
     * The signed-in account is stored (pref "userEmail", which the image generator reads) and
     * merged into the device's GptUsers record; then the screen that asked for the login opens
     * (with fromIntro handed on), or, when none was named, the user returns to the screen before.
     */
    public final void saveUserAndContinue(FirebaseUser firebaseUser) {
        AppUtils.putString(this, "userEmail", firebaseUser.getEmail());
        try {
            User user = new User();
            user.deviceId = AppUtils.getDeviceId(this);
            user.email = firebaseUser.getEmail();
            user.name = firebaseUser.getDisplayName();
            user.lastDateActive = new Date();
            // The document id is the device id, so a device has one record, and merge leaves
            // document fields that User does not map untouched. The write is not awaited and its
            // exceptions are only printed, so the code below runs whether or not the record is
            // saved.
            FirebaseFirestore.getInstance().collection("GptUsers").document(user.deviceId)
                    .set(user, SetOptions.merge());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callbackActivity != null) {
            // setClassName resolves the name within this app's package.
            startActivity(new Intent().setClassName(this, callbackActivity).putExtra("fromIntro", fromIntro));
        }
        finish();
    }
}
