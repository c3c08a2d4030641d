/*
 * One click handler serves two speak buttons on the main activity and toggles playback. If neither
 * the media player nor text-to-speech is playing, the read-aloud button reads the current answer
 * through a page script and the other button speaks the title text in the translation language. If
 * either is playing, the click stops it instead.
 */
package app.listeners2;

import android.media.MediaPlayer;
import android.view.View;

import com.dralador.supergpt.R;
import com.dralador.supergpt.activities.MainActivity;

import java.util.Locale;

import config.ConfigLoader;
import app.core.ReadAloudCallback;
import app.chat.web.AudioPlayer;
import app.chat.web.AppUtils;
import app.chat.web.TtsManager;

public final class SpeakButtonClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public SpeakButtonClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        AudioPlayer.getInstance();
        // The static player is read after getInstance and may still be null, which counts as not
        // playing.
        MediaPlayer mediaPlayer = AudioPlayer.player;
        // Only start reading when nothing is playing yet, otherwise stop
        if ((mediaPlayer == null || !mediaPlayer.isPlaying()) && !TtsManager.getInstance().isSpeaking()) {
            if (view.getId() == R.id.btnSpeakAloud) {
                // The saved speechLang replaces speechLanguage only when translation to English is
                // off and the code does not contain "en"; "fr" is applied, while "en" leaves the
                // current value unchanged.
                if (!AppUtils.getBoolean(this.activity, "translateToEnglish")
                        && !AppUtils.getString(this.activity, "speechLang", Locale.getDefault().getLanguage()).contains("en")) {
                    this.activity.speechLanguage = AppUtils.getString(this.activity, "speechLang", Locale.getDefault().getLanguage());
                }
                MainActivity mainActivity = this.activity;
                // The callback is set first, then the configured read-answer script runs in the
                // web view; the script's own return value is discarded through the null callback.
                mainActivity.readAloudCallback = new ReadAloudCallback(this, 1);
                mainActivity.webView.evaluateJavascript(ConfigLoader.getInstance().readAnswerScript, null);
            } else {
                // Falls back to the device language when no translateLang is saved.
                String lang = AppUtils.getString(this.activity.getApplicationContext(), "translateLang", Locale.getDefault().getLanguage());
                MainActivity mainActivity = this.activity;
                MainActivity.speakText(mainActivity, mainActivity.titleText.getText().toString(), lang, true);
            }
        } else {
            this.activity.stopSpeakAloud();
        }
    }
}
