/*
 * Plays one audio path at a time through a static MediaPlayerWrapper that the playback listeners
 * also read and clear. play stops and releases any current player, then prepares the new one
 * asynchronously. PlaybackPreparedListener starts it, and PlaybackCompletionListener moves on to
 * the next clip, carrying the same callback.
 */
package app.chat.web;

public final class AudioPlayer {
    public static AudioPlayer instance;
    public static MediaPlayerWrapper player;

    public static AudioPlayer getInstance() {
        if (instance == null) {
            instance = new AudioPlayer();
        }
        return instance;
    }

    public void play(String audioPath, PlaybackCallback callback) {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        try {
            player = new MediaPlayerWrapper();
            player.setDataSource(audioPath);
            player.prepareAsync();
            player.setOnPreparedListener(new PlaybackPreparedListener(callback));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface PlaybackCallback {
    }
}
