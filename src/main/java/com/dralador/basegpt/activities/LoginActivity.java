package com.dralador.basegpt.activities;

import android.accounts.Account;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;

import app.chat.ActionClickListener;

import com.dralador.supergpt.R;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.firebase.auth.FirebaseAuth;

import api.ApiException;

import credentials.SignInCredential;

import checks.Preconditions;

import base.BaseActivity;

import tasks.Task;

import auth.AuthManager;
import auth.AuthResultListener;

import client.SignInClient;

import extensions.OptionsExtension;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;

public class LoginActivity extends BaseActivity {
    public static final int NONE = 0;
    public String callbackActivity = null;
    public boolean fromIntro = false;

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (i == 9001) {
            AuthManager authManager = AuthManager.getInstance();
            AuthManager.AuthListener listener = new AuthManager.AuthListener() {
            };
            try {
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(intent);
                try {
                    String token = task.getResult(ApiException.class).w;
                    SignInCredential credential = new SignInCredential(token, null);
                    authManager.firebaseAuth.d(credential).addOnCompleteListener(this, new AuthResultListener(listener));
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
        fromIntro = getIntent().getBooleanExtra("fromIntro", false);
        callbackActivity = getIntent().getStringExtra("callbackActivity");
        AuthManager authManager = AuthManager.getInstance();
        // Copy the default sign-in options and build new ones from them
        GoogleSignInOptions defaults = GoogleSignInOptions.E;
        new HashSet<>();
        new HashMap<>();
        Objects.requireNonNull(defaults, "null reference");
        HashSet scopes = new HashSet<>(defaults.v);
        boolean copiedFlag = defaults.y;
        boolean copiedOtherFlag = defaults.z;
        String serverClientId = defaults.A;
        Account account = defaults.w;
        String copiedText = defaults.B;
        Map<Integer, OptionsExtension> extensionMap = GoogleSignInOptions.I(defaults.C);
        String copiedOtherText = defaults.D;
        Preconditions.checkNotEmpty("");
        Preconditions.checkArgument(serverClientId == null || serverClientId.equals("") ? true : serverIdsMatch,
                "two different server client ids provided");
        scopes.add(GoogleSignInOptions.F);
        if (scopes.contains(GoogleSignInOptions.I)) {
            Scope scope = GoogleSignInOptions.H;
            if (scopes.contains(scope)) {
                scopes.remove(scope);
            }
        }
        if (account == null || !scopes.isEmpty()) {
            scopes.add(GoogleSignInOptions.G);
        }
        GoogleSignInOptions signInOptions = new GoogleSignInOptions(3, new ArrayList<>(scopes), account, true,
                copiedFlag, copiedOtherFlag, "", copiedText, extensionMap, copiedOtherText);
        authManager.googleSignInClient = new SignInClient(this, signInOptions);
        authManager.firebaseAuth = FirebaseAuth.getInstance();
        Button login = (Button) findViewById(R.id.login_button);
        login.setOnClickListener(new ActionClickListener(this, 1));

    }
}
