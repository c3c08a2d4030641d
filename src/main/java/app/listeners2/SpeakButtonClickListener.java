package app.listeners2;

import android.media.MediaPlayer;
import android.view.View;

import com.dralador.supergpt.R;
import com.dralador.supergpt.activities.MainActivity;

import java.util.Locale;

import app.config.RemoteStrings;
import app.core.ReadAloudCallback;
import app.util.AudioPlayer;
import app.util.Prefs;
import app.util.TtsManager;

public final class SpeakButtonClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public SpeakButtonClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        AudioPlayer.getInstance();
        MediaPlayer mediaPlayer = AudioPlayer.mediaPlayer;
        // Only start reading when nothing is playing yet, otherwise stop
        if ((mediaPlayer == null || !mediaPlayer.isPlaying()) && !TtsManager.getInstance().isSpeaking()) {
            if (view.getId() == R.id.btnSpeakAloud) {
                // The saved speech language is used only when translation to English is off and
                // the language does not contain "en"; otherwise speechLanguage keeps its value.
                if (!Prefs.getBoolean(this.activity, "translateToEnglish")
                        && !Prefs.getString(this.activity, "speechLang", Locale.getDefault().getLanguage()).contains("en")) {
                    this.activity.speechLanguage = Prefs.getString(this.activity, "speechLang", Locale.getDefault().getLanguage());
                }
                MainActivity mainActivity = this.activity;
                // The callback is set before the script runs, so it is in place when the script's
                // result arrives.
                mainActivity.readAloudCallback = new ReadAloudCallback(this, 1);
                mainActivity.webView.evaluateJavascript(RemoteStrings.getInstance().readAnswerScript, null);
            } else {
                // Any other button translates the visible answer into the saved target language,
                // defaulting to the device language.
                String lang = Prefs.getString(this.activity.getApplicationContext(), "translateLang", Locale.getDefault().getLanguage());
                MainActivity mainActivity = this.activity;
                MainActivity.translateText(mainActivity, mainActivity.answerView.getText().toString(), lang, true);
            }
        } else {
            this.activity.stopSpeaking();
        }
    }
}
