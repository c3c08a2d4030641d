/*
 * A stateless click listener shared through one static instance; each click starts speech
 * recognition on the static controller instance.
 */
package app.chat;

import android.view.View;

public final class MicClickListener implements View.OnClickListener {
    public static final MicClickListener instance = new MicClickListener();

    /**
     * Starts speech recognition on the shared controller.
     */
    @Override
    public final void onClick(View view) {
        ChatScreenController.instance.startSpeechRecognition();
    }
}
