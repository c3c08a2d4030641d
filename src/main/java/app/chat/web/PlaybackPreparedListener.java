/*
 * Starts playback once preparation finishes, and only then attaches the completion listener, which
 * receives the same callback.
 */
package app.chat.web;

import android.media.MediaPlayer;

public final class PlaybackPreparedListener implements MediaPlayer.OnPreparedListener {
    public final AudioPlayer.PlaybackCallback callback;

    public PlaybackPreparedListener(AudioPlayer.PlaybackCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        mp.setOnCompletionListener(new PlaybackCompletionListener(callback));
    }
}
