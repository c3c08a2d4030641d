/*
 * Shared stateless listener whose every click starts speech input on the ChatScreen singleton.
 */
package app.chat;

import android.view.View;

public final class PlayClickListener implements View.OnClickListener {
    public static final PlayClickListener INSTANCE = new PlayClickListener();

    @Override
    public final void onClick(View view) {
        ChatScreen.instance.startSpeechInput();
    }
}
