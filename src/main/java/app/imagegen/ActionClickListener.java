/*
 * Routes a click to one screen action picked by the integer code given at construction, casting
 * the stored target to the activity type that code expects. Code 0 selects high image quality and
 * saves it, 2 drives the assistant chat view, 3 starts speech recognition, and 4 and 5 finish
 * their screens; any other code does nothing.
 */
package app.imagegen;

import android.view.View;

import com.dralador.basegpt.images.ImageGeneratorActivity;
import com.dralador.supergpt.activities.AssistantActivity;
import com.dralador.supergpt.activities.MainActivity;
import com.dralador.supergpt.activities.ProActivity;
import com.dralador.supergpt.activities.ShareActivity;

import app.credits.AppUtils;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ActionClickListener(final Object target, final int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        // The target must be the activity type that matches the code, or the cast throws
        // ClassCastException when the view is clicked.
        switch (action) {
            // The three quality buttons are set by hand to act as one exclusive group, and the
            // choice is then saved under "quality".
            case 0:
                ((ImageGeneratorActivity) target).highQualityButton.setChecked(true);
                ((ImageGeneratorActivity) target).defaultQualityButton.setChecked(false);
                ((ImageGeneratorActivity) target).ultraQualityButton.setChecked(false);
                AppUtils.putString(((ImageGeneratorActivity) target), "quality", "high");
                break;
            case 2:
                final var chatScreen = ((AssistantActivity) target).chatController;
                if (chatScreen == null) return;

                // In mode 2 the web view reloads its current URL; in any other mode the click is
                // handled as a back navigation.
                if (chatScreen.mode != 2) {
                    chatScreen.handleBackPress();
                } else if (chatScreen.mode != 1) {
                    chatScreen.webView.loadUrl(chatScreen.webView.getUrl());
                }
                break;
            case 3:
                ((MainActivity) target).startSpeechRecognition();
                break;
            case 4:
                ((ProActivity) target).finish();
                break;
            case 5:
                ((ShareActivity) target).finish();
                break;
        }
    }
}
