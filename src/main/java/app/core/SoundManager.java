/*
 * Singleton that plays one audio source at a time through a static AudioPlayer. It prepares the
 * source asynchronously and reports through a PlaybackListener.
 */
package app.core;

import android.media.MediaPlayer;

public final class SoundManager {
    public static SoundManager instance;
    public static AudioPlayer player;

    public static SoundManager getInstance() {
        if (instance == null) {
            instance = new SoundManager();
        }
        return instance;
    }

    public final void play(String str, PlaybackListener playbackListener) {
        // Any clip still loaded is stopped and released first, so starting a new clip cuts off the
        // old one.
        MediaPlayer mediaPlayer = player;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            player.release();
            player = null;
        }
        try {
            AudioPlayer audioPlayer = new AudioPlayer();
            player = audioPlayer;
            audioPlayer.setDataSource(str);
            player.prepareAsync();
            player.setOnPreparedListener(new AudioPreparedListener(playbackListener));
        } catch (Exception e) {
            // A bad source is printed, not thrown, and the listener then never hears back.
            e.printStackTrace();
        }
    }

    /**
     * Declares no methods; the listeners in this package cast it to TtsChunkListener.
     */
    public interface PlaybackListener {
    }
}
