/*
 * Toggles read-aloud for one chat bubble: it stops speech if anything is playing, and otherwise
 * speaks the bubble's text in a language chosen from the user's preferences.
 */
package app.chat;

import android.media.MediaPlayer;
import android.view.View;

import app.credits.ActivityViewFinder;
import app.credits.AppSession;
import app.credits.AppUtils;
import app.credits.SoundPlayer;

import java.util.Locale;

public final class PlayToggleListener implements View.OnClickListener {
    public final ChatView ui;
    public final ActivityViewFinder settings;

    public PlayToggleListener(ChatView chatView, ActivityViewFinder activityViewFinder) {
        this.ui = chatView;
        this.settings = activityViewFinder;
    }

    @Override
    public final void onClick(View view) {
        ChatView chatView = this.ui;
        ActivityViewFinder activityViewFinder = this.settings;
        MediaPlayer mediaPlayer = SoundPlayer.getInstance().mediaPlayer;
        // Playing when the media player or the speech session is still active
        boolean bl = ((mediaPlayer != null ? !mediaPlayer.isPlaying() : true) && !AppSession.getInstance().isSpeaking()) ? false : true;
        if (bl) {
            ChatScreen.instance.stopSpeaking();
        } else {
            // The speech language replaces the bubble's language only when translate-to-English is
            // off and the speech language code does not contain "en". For example, "fr" is used,
            // but "en-US" leaves the current language unchanged.
            if (!AppUtils.getBoolean(activityViewFinder.activity, "translateToEnglish", false)
                    && !AppUtils.getString(activityViewFinder.activity, "speechLang", Locale.getDefault().getLanguage()).contains("en")) {
                chatView.language = AppUtils.getString(activityViewFinder.activity, "speechLang", Locale.getDefault().getLanguage());
            }
            // For a busy bubble the translate language wins, because this override runs after the
            // speech-language one.
            if (chatView.busy) {
                chatView.language = AppUtils.getString(activityViewFinder.activity, "translateLang", Locale.getDefault().getLanguage());
            }
            ChatScreen.instance.speakText(chatView.contentView.getText().toString(), chatView.language);
        }
    }
}
