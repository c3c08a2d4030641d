/*
 * Receives the voice list that TtsManager's loader produces for VoiceSettingsActivity. A non-empty
 * list fills voiceSpinner and restores the saved index. A null or empty list shows a one-button
 * dialog instead. In both cases a selection listener is attached afterwards. On each pick, that
 * listener saves the index, applies the voice to the shared engine, records the voice name, shows
 * the player and toggles the sample preview.
 */
package com.dralador.supergpt.activities;

import android.app.Dialog;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dralador.supergpt.R;

import java.util.ArrayList;

import app.chat.web.AppUtils;
import app.chat.web.DismissClickListener;
import app.chat.web.TtsManager;

/**
 * This class represents a callback to handle the loading of voices for TTS (Text-to-Speech).
 */
public final class VoiceLoadCallback implements TtsManager.VoicesCallback {
    public final VoiceSettingsActivity voiceSettingsActivity;

    /**
     * Constructs a new VoiceLoadCallback with the specified VoiceSettingsActivity.
     *
     * @param voiceSettingsActivity The VoiceSettingsActivity associated with this callback.
     */
    public VoiceLoadCallback(VoiceSettingsActivity voiceSettingsActivity) {
        this.voiceSettingsActivity = voiceSettingsActivity;
    }

    /**
     * This method is called when the voices are loaded.
     *
     * @param voices The loaded list of voices.
     */
    @Override
    public void onVoicesLoaded(ArrayList<Voice> voices) {
        // The list is stored even when it is null. VoiceAdapter reads this field live, so the
        // adapter only works once a non-null list has arrived.
        voiceSettingsActivity.voices = voices;
        if (voices != null && voices.size() > 0)
        {
            voiceSettingsActivity.voiceSpinner.setAdapter(voiceSettingsActivity.new VoiceAdapter());
            // Without a saved "voiceIndex", the last voice is selected. For example, with 12
            // voices, index 11 is selected.
            voiceSettingsActivity.voiceSpinner.setSelection(
                    AppUtils.getInt(voiceSettingsActivity.getApplicationContext(),
                            "voiceIndex", voiceSettingsActivity.voices.size() - 1));
        }
        else {
            // Display a dialog to inform the user that no voice is available
            String message = voiceSettingsActivity.getString(R.string.no_voice_available);
            try {
                // Any error while building or showing the dialog is printed and otherwise ignored.
                Dialog dialog = new Dialog(voiceSettingsActivity, R.style.BaseDialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.alert_dialog);
                dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                ((TextView) dialog.findViewById(R.id.title)).setText(message);
                dialog.findViewById(R.id.ok_button).setOnClickListener(new DismissClickListener(dialog, voiceSettingsActivity));
                dialog.setCancelable(true);
                // The window's attributes are copied, widened to full width with wrapped height,
                // and applied after show().
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                params.copyFrom(dialog.getWindow().getAttributes());
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialog.show();
                dialog.getWindow().setAttributes(params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        voiceSettingsActivity.voiceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // A stale position is clamped to the last index. For example, with 5 voices,
                    // position 7 becomes 4.
                    if (voiceSettingsActivity.voices.size() <= position)
                        position = voiceSettingsActivity.voices.size() - 1;
                    AppUtils.setInt(voiceSettingsActivity, "voiceIndex", position);
                    TtsManager ttsManager = TtsManager.getInstance();
                    Voice voice = voiceSettingsActivity.voices.get(position);
                    TextToSpeech tts = ttsManager.tts;
                    // With no engine instance the voice is not applied, but its index and name are
                    // still saved.
                    if (tts != null) {
                        tts.setVoice(voice);
                    }
                    AppUtils.setString(voiceSettingsActivity, "selectedVoice", voice.getName());
                    Voice selectedVoice = voiceSettingsActivity.voices.get(position);
                    voiceSettingsActivity.findViewById(R.id.playerView).setVisibility(View.VISIBLE);
                    voiceSettingsActivity.voiceNameText.setText(
                            selectedVoice.getName()
                    );
                    // togglePreview stops playback if speech is already running, so picking a
                    // voice while the sample plays stops it instead of restarting it.
                    voiceSettingsActivity.togglePreview();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
}
