/*
 * Starts a prepared clip and tells the owning TTS chunk listener that the playback state changed.
 * It then installs a QueueCompletionListener, so the next chunk plays when this one ends.
 */
package app.core;

import android.media.MediaPlayer;

import app.chat.TtsChunkListener;

public final class AudioPreparedListener implements MediaPlayer.OnPreparedListener {
    public final SoundManager.PlaybackListener callback;

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        SoundManager.PlaybackListener playbackListener = this.callback;
        mediaPlayer.start();
        // The callback is cast to TtsChunkListener, so any other PlaybackListener implementation
        // throws here.
        if (playbackListener != null) {
            ((TtsChunkListener) playbackListener).owner.updatePlaybackState();
        }
        mediaPlayer.setOnCompletionListener(new QueueCompletionListener(playbackListener));
    }

    public AudioPreparedListener(SoundManager.PlaybackListener playbackListener) {
        this.callback = playbackListener;
    }
}
