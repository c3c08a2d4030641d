/*
 * Plays queued text-to-speech chunks one after another: when one finishes, the shared player is
 * released and the next chunk is started.
 */
package app.credits;

import android.media.MediaPlayer;

import app.chat.TtsChunkListener;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final SoundPlayer.PlaybackCallback listener;

    public PlaybackCompletionListener(SoundPlayer.PlaybackCallback callback) {
        this.listener = callback;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        SoundPlayer.PlaybackCallback callback = this.listener;
        // Releases the shared SoundPlayer player rather than the passed one, and clears it so the
        // next play starts fresh.
        if (!mediaPlayer.isPlaying()) {
            SoundPlayer.mediaPlayer.release();
            SoundPlayer.mediaPlayer = null;
        }
        if (callback != null) {
            // The callback must be a TtsChunkListener. Example: chunks [a, b, c] play a, drop it,
            // play b, drop it, then play c; with one chunk left the owner is reset instead, and
            // that last chunk stays in the list.
            TtsChunkListener ttsChunkListener = (TtsChunkListener) callback;
            if (ttsChunkListener.chunks.size() > 1) {
                ttsChunkListener.chunks.remove(0);
                SoundPlayer.getInstance().play((String) ttsChunkListener.chunks.get(0), ttsChunkListener);
            } else {
                ttsChunkListener.owner.resetAfterDelay();
            }
        }
    }
}
