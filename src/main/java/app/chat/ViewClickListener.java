/*
 * Handles clicks by kind: kind 0 switches ChatScreenController's speech area from the read-only
 * text to an editable field, kind 1 opens LanguageActivity from MainActivity, and any other kind
 * plays an intro video in ReadMoreActivity.
 */
package app.chat;

import android.content.Intent;
import android.view.View;

import com.dralador.supergpt.activities.LanguageActivity;
import com.dralador.supergpt.activities.MainActivity;
import com.dralador.supergpt.activities.ReadMoreActivity;

import app.chat.web.TtsManager;

public final class ViewClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
         ChatScreenController controller = (ChatScreenController) target;
                // Setting isEditing marks the switch to manual editing. The field is filled from
                // the text view, so the user edits what was recognized.
                controller.isEditing = true;
                // Visibility is swapped in pairs: the edit field and send button appear while the
                // text view and speech icon are hidden, so only one input path is on screen.
                controller.speechEditText.setVisibility(View.VISIBLE);
                controller.speechTextView.setVisibility(View.GONE);
                controller.speechEditText.setText(controller.speechTextView.getText().toString());
                // Focus moves to the field so the user can type straight away.
                controller.speechEditText.requestFocus();
                controller.sendButton.setVisibility(View.VISIBLE);
                controller.speechIcon.setVisibility(View.GONE);
                return;
            case 1:
                MainActivity mainActivity = (MainActivity) target;
                Intent intent = new Intent(mainActivity, LanguageActivity.class);
                 // Passes fromSettings as true for LanguageActivity to read from its intent.
                 intent.putExtra("fromSettings", true);
                mainActivity.startActivity(intent);
                // Once LanguageActivity has started, the speech layout is hidden and the
                // TtsManager singleton is reset, so speech state is cleared while the language is
                // changed.
                mainActivity.hideSpeechLayout();
            TtsManager.getInstance().reset();
                return;

            default:

                ReadMoreActivity readMoreActivity = (ReadMoreActivity) target;
                // Every kind other than 0 and 1 reaches this branch, so the target must be a
                // ReadMoreActivity; it plays a fixed MP4 address.
                readMoreActivity.playVideo("https://video.example/video/intro/1080p/mp4/file.mp4");
                return;
        }
    }


    public ViewClickListener(Object target2, int kind) {
        this.kind = kind;
        this.target = target2;
    }
}
