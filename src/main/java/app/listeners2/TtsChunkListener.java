/*
 * Holds the main activity and a list of text chunks as an AudioPlayer.PlaybackCallback. The
 * constructor only stores both references.
 */
package app.listeners2;

import app.chat.web.AudioPlayer;

import com.dralador.supergpt.activities.MainActivity;

import java.util.ArrayList;

public final class TtsChunkListener implements AudioPlayer.PlaybackCallback {
    public final MainActivity activity;
    public final ArrayList chunks;

    public TtsChunkListener(MainActivity mainActivity, ArrayList chunks) {
        this.activity = mainActivity;
        this.chunks = chunks;
    }
}
