/*
 * MediaPlayer subclass whose setDataSource(String) only forwards to MediaPlayer; SoundManager
 * creates one per clip.
 */
package app.core;

import android.media.MediaPlayer;

import java.io.IOException;

public final class AudioPlayer extends MediaPlayer {
    @Override
    public final void setDataSource(String str) throws IOException {
        super.setDataSource(str);
    }
}
