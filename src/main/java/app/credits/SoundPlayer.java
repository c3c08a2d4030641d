/*
 * Plays one audio source at a time through a shared static player, which the completion listener
 * also releases.
 */
package app.credits;

public final class SoundPlayer {
    public static SoundPlayer instance;
    public static AudioPlayer mediaPlayer;

    public static SoundPlayer getInstance() {
        if (instance == null) {
            instance = new SoundPlayer();
        }
        return instance;
    }

    public final void play(String str, final PlaybackCallback playbackCallback) {
        // Any earlier player is stopped and released first, so starting a new chunk cuts off the
        // one playing.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        try {
            mediaPlayer = new AudioPlayer();
            mediaPlayer.setDataSource(str);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new PlaybackPreparedListener(playbackCallback));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Has no methods; the playback listeners cast it to TtsChunkListener.
     */
    public interface PlaybackCallback {
    }
}
