package app.listeners2;

import app.util.TtsPlayer;

import com.dralador.supergpt.activities.MainActivity;

import java.util.ArrayList;

/**
 * Holds the activity and the full URL list that TtsSpeakCallback built for TtsPlayer.
 */
public final class TtsChunkListener implements TtsPlayer.Callback {
    public final MainActivity activity;
    public final ArrayList chunks;

    public TtsChunkListener(MainActivity mainActivity, ArrayList chunks) {
        this.activity = mainActivity;
        this.chunks = chunks;
    }
}
