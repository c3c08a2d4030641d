/*
 * A MediaPlayer whose setDataSource override only passes the path to the parent.
 */
package app.credits;

import android.media.MediaPlayer;

import java.io.IOException;

public final class AudioPlayer extends MediaPlayer {
    @Override // android.media.MediaPlayer
    public final void setDataSource(String str) throws IOException {
        super.setDataSource(str);
    }
}
