/*
 * Lets the user choose between chat and assistant mode with two radio buttons; the two mode
 * buttons' handlers and the get-started handler each receive both radios, and onCreate preselects
 * a mode from saved preferences.
 */
package com.dralador.supergpt.activities;

import android.os.Bundle;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;

import app.handlers.AssistantModeListener;
import app.handlers.DialogClickListener;
import app.handlers.ModeConfirmListener;

import com.dralador.supergpt.R;

public class SelectModeActivity extends AppCompatActivity {

    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_select_mode);
        // fromIntro is passed only to the get-started handler.
        boolean fromIntro = getIntent().getBooleanExtra("fromIntro", false);
        RadioButton rdo_chat_mode = (RadioButton) findViewById(R.id.rdo_chat_mode);
        RadioButton rdo_assistant_mode = (RadioButton) findViewById(R.id.rdo_assistant_mode);
        

        findViewById(R.id.btn_chat_mode)
                .setOnClickListener(new DialogClickListener(this, rdo_chat_mode, rdo_assistant_mode, 1));
        findViewById(R.id.btn_assistant_mode)
                .setOnClickListener(new AssistantModeListener(this, rdo_chat_mode, rdo_assistant_mode));
        findViewById(R.id.btn_get_started)
                .setOnClickListener(new ModeConfirmListener(this, rdo_chat_mode, rdo_assistant_mode, fromIntro));
        // Users who already used speech but never picked a mode start in chat mode.
        if (getSharedPreferences("speechCount", 0).getInt("speechCount", 0) <= 0
                || getSharedPreferences("appMode", 0).getString("appMode", null) != null) {
            // With a saved mode, "assistant" checks assistant and any other value checks chat;
            // with no saved mode and no speech count, the default "assistant" applies, so a new
            // user starts in assistant mode.
            if (getSharedPreferences("appMode", 0).getString("appMode", "assistant").equals("assistant")) {
                rdo_chat_mode.setChecked(false);
                rdo_assistant_mode.setChecked(true);
                return;
            }
            rdo_assistant_mode.setChecked(false);
            rdo_chat_mode.setChecked(true);
            return;
        }
        rdo_chat_mode.setChecked(true);
        rdo_assistant_mode.setChecked(false);
    }
}
