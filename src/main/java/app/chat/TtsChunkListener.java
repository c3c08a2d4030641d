/*
 * Passed to SoundManager.play with the first URL; it keeps the controller and the whole URL list
 * that SpeechChunkCallback built.
 */
package app.chat;

import java.util.ArrayList;

import app.core.SoundManager;

public final class TtsChunkListener implements SoundManager.PlaybackListener{

    public final ChatScreenController owner;
    public final ArrayList chunks;

    public TtsChunkListener(ChatScreenController owner, ArrayList chunks) {
        this.owner = owner;
        this.chunks = chunks;
    }
}
