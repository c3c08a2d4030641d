/*
 * Handles two main-screen taps, chosen by kind. Kind 0 starts speech recognition. Any other kind
 * puts the recognised text into edit mode: it swaps the text view for an edit field filled with
 * the same text, focuses that field, and swaps the speech button for the send button.
 */
package app.listeners2;

import android.view.View;

import com.dralador.supergpt.activities.MainActivity;

public final class MainViewClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainViewClickListener(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    public final int kind;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                MainActivity mainActivity = this.activity;
                mainActivity.startSpeechRecognition();
                return;
            default:
                MainActivity host = this.activity;
                // The non-zero kind of MainClickListener reverses this text-view swap and sets
                // isEditing back to false.
                host.isEditing = true;
                host.speechEditText.setVisibility(View.VISIBLE);
                host.speechTextView.setVisibility(View.GONE);
                // The text is copied before the field takes focus, so the user edits exactly what
                // was displayed.
                host.speechEditText.setText(host.speechTextView.getText().toString());
                host.speechEditText.requestFocus();
                host.sendButton.setVisibility(View.VISIBLE);
                host.speechButton.setVisibility(View.GONE);
                return;
        }
    }
}
