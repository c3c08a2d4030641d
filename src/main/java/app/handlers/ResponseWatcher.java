/*
 * Playback callback built by TranslateSpeakTask. It holds the activity and the full list of speech
 * URLs, whose first entry is already playing.
 */
package app.handlers;

import com.dralador.supergpt.activities.MainActivity;

import java.util.ArrayList;

import app.chat.web.AudioPlayer;

/**
 * Playback callback holding the remaining speech URLs.
 */
public final class ResponseWatcher implements AudioPlayer.PlaybackCallback {

    public final MainActivity activity;
    public final ArrayList audioPaths;

    public ResponseWatcher(final MainActivity activity, final ArrayList list) {
        this.activity = activity;
        this.audioPaths = list;
    }

}
