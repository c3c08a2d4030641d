/*
 * MediaPlayer subclass whose setDataSource only calls the platform's and adds no behavior.
 */
package app.chat.web;

import android.media.MediaPlayer;

import java.io.IOException;

public final class MediaPlayerWrapper extends MediaPlayer {
    @Override
    public void setDataSource(String path) throws IOException {
        super.setDataSource(path);
    }
}
