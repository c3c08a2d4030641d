/*
 * Stops all chat audio on a lasting focus loss (AUDIOFOCUS_LOSS, -1); a transient loss (-2), a
 * gain (1) or any other change is ignored.
 */
package app.chat;

import android.media.AudioManager;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final ChatScreenController owner;

    public AudioFocusListener(ChatScreenController owner) {
        this.owner = owner;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case -2:
            case 1:
                break;
            case -1:
                owner.stopAllAudio();
                break;
        }
    }
}
