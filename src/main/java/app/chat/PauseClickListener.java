package app.chat;

import android.view.View;

public final class PauseClickListener implements View.OnClickListener {
    public static final PauseClickListener instance = new PauseClickListener();

    /**
     * Starts speech recognition on the shared controller.
     */
    @Override
    public final void onClick(View view) {
        ChatScreenController.instance.startSpeechRecognition();
    }
}
