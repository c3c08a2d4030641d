/*
 * Lets the user choose a text-to-speech voice, a speech rate and automatic read-aloud. onCreate
 * binds the views, loads a banner for non-premium users, reads the saved language, rate and
 * toggle, and then calls loadVoices. loadVoices accepts only the Google engine as the default;
 * with any other engine a dialog sends the user to the system TTS settings and sets needsRefresh,
 * so onResume runs loadVoices again. With the Google engine, TtsManager is started with a
 * VoiceListLoader whose callback fills voices, attaches VoiceAdapter, restores the saved index and
 * saves each later pick.
 */
package com.dralador.basegpt.activities;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dralador.supergpt.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import monetization.AdsManager;

import java.util.ArrayList;
import java.util.Locale;

import app.chat.web.TtsManager;
import app.credits.AppUtils;
import app.credits.DialogHelper;
import app.credits.DialogListener;
import app.credits.TranslationTask;
import app.chat.web.VoiceListLoader;

import app.ui.callbacks.CancelClickListener;
import app.ui.callbacks.RecognitionTextListener;
import app.ui.callbacks.SpeedSeekListener;
import app.ui.callbacks.ToggleListener;

import ads.AdCallback;
import ads.AdManager;
import ads.InterstitialHolder;
import ads.SilentFailureAdCallbackB;

/**
 * Screen for picking the text-to-speech voice, speech rate and auto read-aloud. Choices are saved
 * to shared preferences and applied to the engine held by TtsManager.
 */
public class VoiceSettingsActivity extends AppCompatActivity {

    /**
     * Filled through VoiceAdapter only after voices arrive; picking an item saves the voiceIndex
     * and selectedVoice preferences.
     */
    public Spinner voiceSpinner;
    /**
     * Replaced by the list the voices callback delivers; the adapter and the selection handler
     * read positions from whichever list is current.
     */
    public ArrayList<Voice> voices = new ArrayList<>();
    /**
     * Holds the device language code unless a saved speechLang preference overrides it; it is
     * passed to TtsManager, and any value without "en" makes the sample text go through
     * translation.
     */
    public String speechLanguage = "en-US";
    public TextView voiceNameView;
    public ImageView playImage;
    public SeekBar speechRateBar;
    public TextView restoreDefaultView;
    public Switch autoSpeechSwitch;
    public View nativeAdView;
    /**
     * Set only when the no-engine dialog sends the user to settings; onResume clears it and
     * reloads voices once.
     */
    public boolean needsRefresh = false;
    /**
     * Stays empty until the first successful voice load fills it, so later reloads keep the sample
     * and start no second translation.
     */
    public String sampleText = "";
    public View playerView;
    public View playContainer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tts);

        voiceSpinner = findViewById(R.id.spnVoices);
        restoreDefaultView = findViewById(R.id.txtRestoreDefault);
        autoSpeechSwitch  = findViewById(R.id.switchAutoSpeech);

        nativeAdView = findViewById(R.id.ad_native_template);

        AdsManager.getInstance();
        AdCallback adCallback = new AdCallback() {
            @Override
            public void onSuccess() {
                findViewById(R.id.ad_native_template).setVisibility(View.GONE);
            }

            @Override
            public void onFailure() {
                nativeAdView.setVisibility(View.VISIBLE);
            }
        };
        // For premium users no banner is requested and this callback is never passed on, so the
        // native template keeps the visibility its layout gives it.
        if (!AppUtils.isPremium(this)) {
            InterstitialHolder.getInstance();
            SilentFailureAdCallbackB bannerCallback = new SilentFailureAdCallbackB(adCallback);
            AdManager.getInstance().loadBanner(this, (ViewGroup) findViewById(R.id.ad_view_container), bannerCallback);
        }

        speechLanguage = Locale.getDefault().getLanguage();
        speechLanguage = getSharedPreferences("speechLang", Context.MODE_PRIVATE).getString("speechLang",speechLanguage);


        // If no Google engine is found this only shows a dialog, and the spinner stays empty until
        // a later onResume reloads.
        loadVoices();

        playerView = findViewById(R.id.playerView);
        voiceNameView = findViewById(R.id.txtVoiceName);
        playContainer = findViewById(R.id.frmPlay);
        playImage = findViewById(R.id.imgPlay);
        playContainer.setOnClickListener(new CancelClickListener(this, 1));

        speechRateBar = findViewById(R.id.sbSpeechRate);
        // Progress maps to the rate as SpeedSeekListener saves it (0.9 + progress * 0.01), so 0 to
        // 30 covers rates 0.9 to 1.2.
        speechRateBar.setMax(30);
        // Falls back to a rate of 1.0 when no rate has been saved.
        float speechRate = getSharedPreferences("speechRate", 0).getFloat("speechRate", 1f);
        // Example: a rate of 1.15 gives round(0.25 * 100) = 25; rounding absorbs float error such
        // as 0.2499.
        speechRateBar.setProgress(Math.round((speechRate - 0.9f) * 100f));
        speechRateBar.setOnSeekBarChangeListener(new SpeedSeekListener(this));

        restoreDefaultView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Progress 10 is rate 1.0 under the seek mapping; because this is a programmatic
                // change, SpeedSeekListener may be notified too.
                speechRateBar.setProgress(10);
                TtsManager.getInstance().setLanguage(VoiceSettingsActivity.this, speechLanguage);
                AppUtils.putString(VoiceSettingsActivity.this, "selectedVoice", "0000");
                TtsManager.getInstance().setSpeechRate(VoiceSettingsActivity.this, 1.0f);

                // Finds the engine's current voice in the loaded list by name, then selects it and
                // saves its index; if the engine or its voice is null, or no name matches, the
                // spinner and saved index stay as they were.
                TextToSpeech tts = TtsManager.getInstance().tts;
                Voice voice = tts != null ? tts.getVoice() : null;

                for (int index = 0; voice != null && index < voices.size(); index++) {
                    if (voices.get(index).getName().equals(voice.getName())) {
                        voiceSpinner.setSelection(index);
                        AppUtils.putInt(VoiceSettingsActivity.this, "voiceIndex", index);
                        break;
                    }
                }

                Toast.makeText(VoiceSettingsActivity.this, getString(R.string.default_restored), Toast.LENGTH_SHORT).show();
            }
        });

        // Auto read-aloud is on when nothing has been saved.
        autoSpeechSwitch.setChecked(getSharedPreferences("auto_read_aloud", Context.MODE_PRIVATE).getBoolean("auto_read_aloud",true));
        autoSpeechSwitch.setOnCheckedChangeListener(new ToggleListener(this, 0));
    }

    /**
     * Decides whether the Google engine is the default TTS engine, then either asks the user to
     * change engines or loads the engine's voices into the spinner.
     */
    public final void loadVoices() {
        boolean hasTtsEngine = false;

        TtsManager.getInstance();
        try {
            // The system setting is read first; a throwaway TextToSpeech instance is created to
            // ask for the default engine only when the setting is missing or names another engine.
            String defaultSynth = Settings.Secure.getString(getContentResolver(), "tts_default_synth");

            if (defaultSynth != null && defaultSynth.equals("com.google.android.tts")) {
                hasTtsEngine = true;
            } else {
                // The probe's init status is ignored and the probe is shut down right after the
                // query.
                TextToSpeech probe = new TextToSpeech(VoiceSettingsActivity.this, status -> { });
                String ttsEngine = probe.getDefaultEngine();
                probe.shutdown();
                hasTtsEngine = ttsEngine.equals("com.google.android.tts");
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            hasTtsEngine = false;
        }

        if (!hasTtsEngine) {
            DialogHelper.getInstance().showAlertDialog(
                    this,
                    getString(R.string.no_tts_engine),
                    false,
                    new DialogListener() {
                        @Override
                        public void onPositive() {
                            // Set before the launch, so the next onResume checks the engine again
                            // and reloads voices.
                            needsRefresh = true;
                            try {
                                // If this action can't be started, the explicit component below is
                                // tried; a second failure is only printed.
                                startActivity(new Intent()
                                        .setAction("com.android.settings.TTS_SETTINGS")
                                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            } catch (Exception actionError) {
                                actionError.printStackTrace();
                                // Fall back to opening the TTS settings screen by its component name
                                try {
                                    startActivity(new Intent()
                                            .setComponent(new ComponentName("com.android.settings",
                                                    "com.android.settings.Settings$TextToSpeechSettingsActivity"))
                                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                } catch (Exception componentError) {
                                    componentError.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onNegative() {
                        }
                    });
        } else {
            TtsManager ttsManager = TtsManager.getInstance();
            // This local copy goes to init and the loader, so later changes to the field don't
            // affect this load.
            String speechLanguage = this.speechLanguage;
            TtsManager.VoicesCallback voicesCallback = new TtsManager.VoicesCallback() {
                @Override
                public void onVoicesLoaded(ArrayList<Voice> loadedVoices) {
                    // Assigned before the empty check, so voices holds exactly what arrived, even
                    // an empty list.
                    voices = loadedVoices;
                    if (loadedVoices == null || loadedVoices.size() <= 0) {
                        DialogHelper.getInstance().showAlertDialog(
                                VoiceSettingsActivity.this,
                                getString(R.string.no_voice_available),
                                true,
                                null);
                    } else {
                        VoiceSettingsActivity.this.voiceSpinner.setAdapter(new VoiceAdapter());
                        // Uses the position stored under voiceIndex, passing the last position as
                        // the third argument (4 when five voices load).
                        VoiceSettingsActivity.this.voiceSpinner.setSelection(
                                AppUtils.getInt3(getApplicationContext(), "voiceIndex", VoiceSettingsActivity.this.voices.size() - 1));

                        // Runs only on the first successful load; reloads keep the sample that
                        // already exists.
                        if (sampleText.isEmpty()) {
                            sampleText = getString(R.string.sample_text_voice);

                            if (!VoiceSettingsActivity.this.speechLanguage.contains("en")) {
                                TranslationTask translationTask = new TranslationTask();
                                translationTask.listener = new RecognitionTextListener(VoiceSettingsActivity.this);
                                // Sends the sample, "auto" and the speech language to
                                // TranslationTask, whose listener receives the translated text.
                                translationTask.execute(new String[]{sampleText, "auto", VoiceSettingsActivity.this.speechLanguage});
                            }
                        }
                    }

                    // This listener is attached even when no voices loaded.
                    voiceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                            try {
                                // A position past the end is clamped to the last voice; with an
                                // empty list the lookup below throws and the catch absorbs it.
                                if (voices.size() <= pos) pos = voices.size() - 1;

                                // This saved index is what the spinner restores on the next load.
                                AppUtils.putInt(VoiceSettingsActivity.this, "voiceIndex", pos);

                                TtsManager ttsManager = TtsManager.getInstance();
                                Voice currentVoice = voices.get(pos);

                                TextToSpeech tts = ttsManager.tts;
                                // The engine is changed only if it exists, but the chosen name is
                                // saved either way.
                                if (tts != null) {
                                    tts.setVoice(currentVoice);
                                }

                                AppUtils.putString(VoiceSettingsActivity.this, "selectedVoice", currentVoice.getName());
                                Voice voice = voices.get(pos);
                                // Shows the player row with the chosen voice's name.
                                VoiceSettingsActivity.this.findViewById(R.id.playerView).setVisibility(View.VISIBLE);
                                voiceNameView.setText(voice.getName());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> paramAnonymousAdapterView) {
                        }
                    });
                }
            };
            ttsManager.init(this, speechLanguage, new VoiceListLoader(ttsManager, this, speechLanguage, voicesCallback), null);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (needsRefresh) {
            needsRefresh = false;
            loadVoices();
        }
    }

    /**
     * Reads the activity's current voices field on every call, so its count follows any list
     * assigned later.
     */
    public final class VoiceAdapter extends BaseAdapter {
        public final LayoutInflater inflater;

        public VoiceAdapter() {
            inflater = LayoutInflater.from(VoiceSettingsActivity.this);
        }

        @Override
        public final View getView(int i, View view, ViewGroup viewGroup) {
            // A new row is inflated for every position; when i is past the end of voices, the row
            // keeps the layout's default title.
            View itemView = this.inflater.inflate(R.layout.spinner_item, null, false);
            TextView titleTextView = itemView.findViewById(R.id.title);
            if (VoiceSettingsActivity.this.voices.size() > i) {
                titleTextView.setText(VoiceSettingsActivity.this.voices.get(i).getName());
            }
            return itemView;
        }

        @Override
        public final int getCount() {
            return VoiceSettingsActivity.this.voices.size();
        }

        @Override
        public final Object getItem(int i) {
            return VoiceSettingsActivity.this.voices.get(i);
        }

        @Override
        public final long getItemId(int paramInt) {
            // Every row reports id 0; the selection handler works by position only.
            return 0;
        }
    }
}
