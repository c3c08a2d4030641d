/*
 * Another integer-coded click dispatcher. The code chosen at construction picks a branch, and the
 * untyped target is cast to that branch's type. The branches dismiss a dialog, open language
 * settings, press the mic button or close a video frame.
 */
package app.core;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.dralador.supergpt.activities.LanguageActivity;
import com.dralador.supergpt.activities.MainActivity;
import com.dralador.supergpt.activities.ReadMoreActivity;
import app.chat.ChatScreenController;
import app.chat.web.TtsManager;

import java.util.Objects;

public final class NavClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ((Dialog) this.target).dismiss();
                return;
            case 1:
                ChatScreenController chatScreenController = (ChatScreenController) this.target;
                // Fails fast with NullPointerException on a null target, since the cast alone lets
                // null through.
                Objects.requireNonNull(chatScreenController);
                Intent intent = new Intent(chatScreenController.activity, LanguageActivity.class);
                intent.putExtra("fromSettings", true);
                chatScreenController.activity.startActivity(intent);
                // The speech panel is hidden and speech stopped once the language screen is
                // launched, so nothing keeps talking behind it.
                chatScreenController.hideSpeechPanel();
                TtsManager.getInstance().stop();
                return;
            case 2:
                ((MainActivity) this.target).micButton.performClick();
                return;
            // Every code from 3 up lands here.
            default:
                ReadMoreActivity readMoreActivity = (ReadMoreActivity) this.target;
                readMoreActivity.videoFrame.setVisibility(View.GONE);
                // stopPlayback releases the video's player, so the view needs a source again
                // before it can replay.
                readMoreActivity.videoView.stopPlayback();
                return;
        }
    }

    public NavClickListener(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }
}
