/*
 * Handles three click actions on the main screen, chosen by the click code. Code 0 shares the
 * translated title text, code 1 switches back to the first Google layout, and any other code puts
 * the speech text into edit mode.
 */
package app.handlers;

import android.view.View;

import com.dralador.supergpt.activities.MainActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.chat.web.AppUtils;

/**
 * Click handling on the main screen: share translation, Google layout switch, edit speech text.
 */
public final class MainShareClickListener implements View.OnClickListener {

    public final MainActivity activity;
    public final int clickId;

    public MainShareClickListener(final MainActivity activity, final int clickId) {
        this.clickId = clickId;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        switch (clickId) {
            case 0: {
                final MainActivity activity = this.activity;
                FirebaseAnalytics.getInstance(activity)
                        .a("share_translated", null);
                // The title text is read when the click happens and shared as a plain string.
                AppUtils.shareText(
                        activity, activity.titleText.getText().toString());
                break;
            }
            // Reverses case 1 of MainClickListener by showing layout 1 and hiding layout 2.
            case 1: {
                final MainActivity activity = this.activity;
                activity.googleLayout1.setVisibility(View.VISIBLE);
                activity.googleLayout2.setVisibility(View.GONE);
                break;
            }
            default: {
                final MainActivity activity = this.activity;
                // Edit mode sets the flag and replaces the text view with an editable copy of its
                // text, which takes focus. It also shows the send button in place of the speech
                // button.
                activity.isSpeaking = true;
                activity.speechEditText.setVisibility(View.VISIBLE);
                activity.speechTextView.setVisibility(View.GONE);
                activity.speechEditText.setText(activity.speechTextView.getText().toString());
                activity.speechEditText.requestFocus();
                activity.sendButton.setVisibility(View.VISIBLE);
                activity.speechButton.setVisibility(View.GONE);
                break;
            }
        }
    }
}
