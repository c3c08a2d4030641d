/*
 * Runs when a clip finishes. It releases the shared AudioPlayer player, then either plays the next
 * path queued in the ResponseWatcher or tells its MainActivity that speaking has stopped.
 */
package app.chat.web;

import android.media.MediaPlayer;

import app.handlers.ResponseWatcher;

import com.dralador.supergpt.activities.MainActivity;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final AudioPlayer.PlaybackCallback callback;

    public PlaybackCompletionListener(AudioPlayer.PlaybackCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Clearing the static player means the next play call finds no released player to stop.
        if (!mp.isPlaying()) {
            AudioPlayer.player.release();
            AudioPlayer.player = null;
        }
        if (callback != null) {
            // The callback must be a ResponseWatcher, or this cast throws. The head of audioPaths
            // is the clip just played. With three paths, the first is removed and the second
            // plays, leaving two; when one is left, it stays and speaking ends.
            ResponseWatcher watcher = (ResponseWatcher) callback;
            // Play the next queued clip, or tell the activity that playback has ended.
            if (watcher.audioPaths.size() > 1) {
                watcher.audioPaths.remove(0);
                AudioPlayer.getInstance().play((String) watcher.audioPaths.get(0), watcher);
            } else {
                MainActivity mainActivity = watcher.activity;
                mainActivity.updateSpeakingState(false);
            }
        }
    }
}
