/*
 * Intro screen that shows the intro layout and a start button handled by IntroStartListener. It
 * also initializes AppInitializer with the application context and logs an "app_open" analytics
 * event, the same event AssistantActivity logs once its own setup runs.
 */
package com.dralador.supergpt.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dralador.supergpt.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import startup.AppInitializer;

import app.core.IntroStartListener;

public class IntroActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);

        findViewById(R.id.btn_start).setOnClickListener(
                new IntroStartListener(this, 3)
        );

        AppInitializer.getInstance().init(getApplicationContext());
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(getApplicationContext());
        analytics.logEvent("app_open", null);
    }
}
