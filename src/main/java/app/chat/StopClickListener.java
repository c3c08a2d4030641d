/*
 * One shared listener that stops all audio on the current ChatScreenController instance, whichever
 * view is clicked.
 */
package app.chat;

import android.view.View;

public final class StopClickListener implements View.OnClickListener {
    public static final StopClickListener instance = new StopClickListener();

    @Override
    public final void onClick(View view) {
        ChatScreenController.instance.stopAllAudio();
    }
}
