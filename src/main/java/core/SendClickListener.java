/*
 * Click handler that leaves the speech panel's edit mode, chooses the text to send, passes it to
 * the controller, and hides both the panel and the soft keyboard.
 */
package core;

import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.chat.ChatScreenController;

/**
 * The speech panel's send button: submits the recognized text, or the edited text when the user
 * changed it, and closes the panel. The controller uses kind 1 only.
 */
public final class SendClickListener implements View.OnClickListener {
    public final ChatScreenController owner;

    public SendClickListener(ChatScreenController owner, int kind) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        ChatScreenController controller = owner;
        // Edit mode is left before the text check, so even a click that sends nothing switches
        // back to the read-only view.
        controller.isEditing = false;
        controller.speechEditText.setVisibility(View.GONE);
        controller.speechTextView.setVisibility(View.VISIBLE);
        String text = controller.speechEditText.getText().toString();
        // An empty edit field falls back to the recognized text; nothing is sent when both are
        // empty.
        if (TextUtils.isEmpty(text)) {
            // Example: edit field empty, recognized text "hi": text becomes "hi" and is sent.
            text = controller.speechTextView.getText().toString();
        }
        if (text.length() > 0) {
            controller.speechTextView.setText(text);
            controller.showRecognizedText(text, 0);
            controller.hideSpeechPanel();
            // A failure to hide the keyboard is swallowed, after the text has already been handed
            // on.
            try {
                ((InputMethodManager) controller.activity.getSystemService("input_method"))
                        .hideSoftInputFromWindow(controller.speechEditText.getWindowToken(), 0);
            } catch (Exception ignored) {
            }
        }
    }
}
