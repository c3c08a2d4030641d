/*
 * Starts playback once the player is prepared, resets the owner of the TTS chunks, and then
 * registers the completion listener that moves on to the next chunk.
 */
package app.credits;

import android.media.MediaPlayer;

import app.chat.TtsChunkListener;

public final class PlaybackPreparedListener implements MediaPlayer.OnPreparedListener {
    public final SoundPlayer.PlaybackCallback callback;

    public PlaybackPreparedListener(SoundPlayer.PlaybackCallback callback) {
        this.callback = callback;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        SoundPlayer.PlaybackCallback callback = this.callback;
        mediaPlayer.start();
        if (callback != null) {
            // The callback must be a TtsChunkListener; resetAfterDelay runs at the start of every
            // chunk, not only at the end.
            TtsChunkListener ttsChunkListener = (TtsChunkListener) callback;
            ttsChunkListener.owner.resetAfterDelay();
        }
        mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(callback));
    }
}
