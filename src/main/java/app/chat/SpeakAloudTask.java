/*
 * Runnable that either re-runs the refresh script in the chat WebView or, for action 0, syncs the
 * speak and stop controls with the current speaking state.
 */
package app.chat;

import android.util.Log;
import android.widget.ImageView;

import app.helpers.AppConfig;

import com.dralador.supergpt.R;

public final class SpeakAloudTask implements Runnable {
    public final int action;
    public final ChatScreen chatScreen;

    public SpeakAloudTask(ChatScreen chatScreen, int action) {
        this.action = action;
        this.chatScreen = chatScreen;
    }

    @Override
    public final void run() {
        switch (this.action) {
            default: {
                this.chatScreen.webView.evaluateJavascript(AppConfig.getInstance().refreshJs, null);
                break;
            }
            // Action 0 swaps the ChatView speak and stop buttons first. The ChatScreen icons are
            // updated only if speakAloudButton exists, and the translated icon is changed together
            // with it.
            case 0: {
                try {
                    boolean speaking = this.chatScreen.isSpeaking();
                    Log.d("setSpeakAloudUI", "" + speaking);
                    ChatView chatView = ChatView.getInstance();
                    if (speaking) {
                        chatView.speakButton.setVisibility(8);
                        chatView.stopButton.setVisibility(0);
                    } else {
                        chatView.speakButton.setVisibility(0);
                        chatView.stopButton.setVisibility(8);
                    }
                    ImageView imageView = this.chatScreen.speakAloudButton;
                    if (imageView == null) break;
                    if (speaking) {
                        // While speaking, both icons show the stop symbol on a bordered circle.
                        // The return skips the idle styling below.
                        imageView.setImageResource(R.drawable.ic_baseline_stop_24);
                        this.chatScreen.speakAloudTranslatedIcon.setImageResource(R.drawable.ic_baseline_stop_24);
                        this.chatScreen.speakAloudButton.setBackground(d0.a_2.c_2.b(this.chatScreen.activity, R.drawable.circle_border));
                        this.chatScreen.speakAloudTranslatedIcon.setBackground(d0.a_2.c_2.b(this.chatScreen.activity, R.drawable.circle_border));
                        return;
                    }
                    imageView.setImageResource(R.drawable.ic_baseline_volume_up_24);
                    this.chatScreen.speakAloudTranslatedIcon.setImageResource(R.drawable.ic_baseline_volume_up_24);
                    this.chatScreen.speakAloudButton.setBackground(d0.a_2.c_2.b(this.chatScreen.activity, R.drawable.circle));
                    this.chatScreen.speakAloudTranslatedIcon.setBackground(d0.a_2.c_2.b(this.chatScreen.activity, R.drawable.circle));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}
