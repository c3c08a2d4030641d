/*
 * Builds the text-to-speech settings screen. Layout views are bound first and a banner ad loads
 * for non-purchasers. The speech language is chosen from preferences, and TtsManager starts with a
 * loader whose VoiceLoadCallback fills the voice spinner. The speech-rate bar, restore-defaults
 * link and auto-read switch all read and write preferences through AppUtils or SharedPreferences.
 * VoiceAdapter and togglePreview serve the spinner and the play button.
 */
package com.dralador.supergpt.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdCallback;
import app.ads.AdMobBannerLoader;
import app.ads.AdsController;
import app.ads.FacebookAdManager;
import app.ads.ForwardingLoadListener;

import app.ui.callbacks.AutoSpeechToggleListener;

import com.dralador.supergpt.R;

import app.credits.ActionClickListener;

import app.handlers.VoiceSeekBarListener;

import java.util.ArrayList;
import java.util.Locale;

import app.chat.web.AppUtils;
import app.chat.web.TtsManager;
import app.chat.web.VoiceListLoader;

public class VoiceSettingsActivity extends AppCompatActivity {
    public Spinner voiceSpinner;
    /**
     * VoiceLoadCallback replaces this list. VoiceAdapter and the restore handler read whatever
     * list is current.
     */
    public ArrayList<Voice> voices = new ArrayList<>();
    /**
     * This value is replaced only when translation to English is off and the stored language does
     * not contain "en".
     */
    public String selectedLanguage = "en-US";
    public View playerView, playButton;
    public TextView voiceNameText, restoreDefaultText;
    public ImageView playIcon;
    public Switch autoSpeechSwitch;
    public SeekBar speechRateBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tts);
        voiceSpinner = findViewById(R.id.spnVoices);
        restoreDefaultText = findViewById(R.id.txtRestoreDefault);
        autoSpeechSwitch = findViewById(R.id.switchAutoSpeech);
        // This is assigned before the callback is created because onSuccess shows this field.
        nativeAdView = findViewById(R.id.ad_native_template);

        AdsController.getInstance();
        AdCallback adCallback = new AdCallback() {
            @Override
            public void onFailure() {
                findViewById(R.id.ad_native_template).setVisibility(View.GONE);
            }

            @Override
            public void onSuccess() {
                nativeAdView.setVisibility(View.VISIBLE);
            }
        };
        // Purchasers skip ad loading, so the ad container keeps its layout visibility.
        if (!AppUtils.isPurchased(this)) {
            FacebookAdManager.getInstance();
            ForwardingLoadListener loadListener = new ForwardingLoadListener(adCallback);
            FacebookAdManager.getInstance().loadBanner(this, (ViewGroup) findViewById(R.id.ad_view_container), loadListener);
        }
        // The stored "speechLang" defaults to the device language. For example, a stored "fr"
        // gives selectedLanguage "fr", while a stored "en-GB" keeps "en-US".
        if (!getSharedPreferences("translateToEnglish", Context.MODE_PRIVATE).getBoolean("translateToEnglish", false)) {
            SharedPreferences selectedLang = getSharedPreferences("speechLang", Context.MODE_PRIVATE);
            if (!selectedLang.getString("speechLang", Locale.getDefault().getLanguage()).contains("en")) {
                selectedLang = getSharedPreferences("speechLang", Context.MODE_PRIVATE);
                selectedLanguage = selectedLang.getString("speechLang",
                        Locale.getDefault().getLanguage());
            }
        }
        TtsManager ttsManager = TtsManager.getInstance();
        // Voices load asynchronously, so the spinner stays empty until the VoiceLoadCallback runs.
        ttsManager.init(this, selectedLanguage,
                new VoiceListLoader(ttsManager, this,
                        selectedLanguage, new VoiceLoadCallback(this)), null);
        // Find the views
        playerView = findViewById(R.id.playerView);
        voiceNameText = findViewById(R.id.txtVoiceName);
        playButton = findViewById(R.id.frmPlay);
        playIcon = findViewById(R.id.imgPlay);

        // Set the click listener for the playButton
        playButton.setOnClickListener(new ActionClickListener(this, 7));

        // Initialize the speech rate SeekBar
        speechRateBar = findViewById(R.id.sbSpeechRate);
        // With the 0.01 step, progress 0 to 30 covers rates 0.9 to 1.2.
        speechRateBar.setMax(30);
        SharedPreferences cachedRate = getSharedPreferences("speechRate", Context.MODE_PRIVATE);
        float rate = cachedRate.getFloat("speechRate", 1.0f);
        // As VoiceSeekBarListener saves it: rate = 0.9 + progress * 0.01.
        speechRateBar.setProgress(Math.round((rate - 0.9f) * 100f));
        speechRateBar.setOnSeekBarChangeListener(new VoiceSeekBarListener(this));

        restoreDefaultText.setOnClickListener((View v) -> {
            // Progress 10 corresponds to rate 1.0 under the same mapping.
            speechRateBar.setProgress(10);
            TtsManager.getInstance().selectVoice(VoiceSettingsActivity.this, selectedLanguage);
            AppUtils.setString(VoiceSettingsActivity.this, "selectedVoice", "0000");
            TtsManager.getInstance().setSpeechRate(this, 1.0f);
            TextToSpeech tts = TtsManager.getInstance().tts;
            Voice currentVoice = tts != null ? tts.getVoice() : null;
            // After the default voice is selected, the spinner moves to the first row whose name
            // matches the engine's current voice. If there is no engine, no current voice or no
            // match, the spinner and saved index stay as they were.
            for (int i = 0; currentVoice != null && i < voices.size(); i++) {
                if (voices.get(i).getName().equals(currentVoice.getName())) {
                    voiceSpinner.setSelection(i);
                    AppUtils.setInt(this, "voiceIndex", i);
                    break;
                }
            }
            Toast.makeText(this,
                    getString(R.string.default_restored), Toast.LENGTH_SHORT).show();
        });

        // Auto read-aloud counts as on when it has never been set.
        autoSpeechSwitch.setChecked(getSharedPreferences("auto_read_aloud", MODE_PRIVATE)
                .getBoolean("auto_read_aloud", true));

        autoSpeechSwitch.setOnCheckedChangeListener(new AutoSpeechToggleListener(this, 1));
    }

    public View nativeAdView;

    /**
     * This adapter reads the outer voices list on every call, so it reflects the latest list
     * without being recreated.
     */
    public final class VoiceAdapter extends BaseAdapter {
        public final LayoutInflater inflater;

        public VoiceAdapter() {
            inflater = LayoutInflater.from(VoiceSettingsActivity.this);
        }

        @Override
        public int getCount() {
            return voices.size();
        }

        @Override
        public Object getItem(int position) {
            return voices.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call and convertView is never reused. A position
            // beyond the list leaves the title at its layout default.
            View view = inflater.inflate(R.layout.spinner_item, null, false);
            TextView title = view.findViewById(R.id.title);
            if (voices.size() > position) {
                title.setText(voices.get(position).getName());
            }
            return view;
        }
    }

    /**
     * This method acts as a toggle. If speech is running, it stops speech and restores the play
     * icon. Otherwise it speaks the sample text, and the callbacks switch the icon to pause on
     * start and back to play when done.
     */
    public void togglePreview() {
        if (TtsManager.getInstance().isSpeaking()) {
            TtsManager.getInstance().stop();
            playIcon.setImageResource(R.drawable.ic_baseline_play_arrow_24);
            return;
        }
        TtsManager.getInstance().speakText(this, selectedLanguage, getString(R.string.sample_text_voice), new TtsManager.SpeechCallback() {
            @Override
            public void onStart() {
                playIcon.setImageResource(R.drawable.ic_baseline_pause_24);
            }

            @Override
            public void onDone() {
                playIcon.setImageResource(R.drawable.ic_baseline_play_arrow_24);
            }

            @Override
            public void onSpeechResult(boolean success) {
                // Do nothing for this callback
            }
        });
    }

}
