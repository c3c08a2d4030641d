/*
 * Advances a queue of audio chunks held by a TtsChunkListener. When a clip ends, the shared player
 * is released and the next chunk is handed to SoundManager. Once the last chunk is done, the owner
 * is told that playback ended.
 */
package app.core;

import android.media.MediaPlayer;

import app.chat.TtsChunkListener;

public final class QueueCompletionListener implements MediaPlayer.OnCompletionListener {
    public final SoundManager.PlaybackListener queue;

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        SoundManager.PlaybackListener playbackListener = this.queue;
        // The player is released only when playback has stopped. The static field is also cleared
        // so that SoundManager.play does not stop a player that is already released.
        if (!mediaPlayer.isPlaying()) {
            SoundManager.player.release();
            SoundManager.player = null;
        }
        if (playbackListener != null) {
            TtsChunkListener ttsChunkListener = (TtsChunkListener) playbackListener;
            // The head chunk is the one that just finished: [a, b, c] becomes [b, c] and b plays.
            // The last chunk stays in the list when the queue ends.
            if (ttsChunkListener.chunks.size() > 1) {
                ttsChunkListener.chunks.remove(0);
                SoundManager.getInstance().play((String) ttsChunkListener.chunks.get(0), ttsChunkListener);
                return;
            }
            ttsChunkListener.owner.updatePlaybackState();
        }
    }

    public QueueCompletionListener(SoundManager.PlaybackListener playbackListener) {
        this.queue = playbackListener;
    }
}
