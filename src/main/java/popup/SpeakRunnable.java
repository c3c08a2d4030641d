/*
 * Runs text-to-speech for MainActivity and listens for audio focus. run starts the TtsManager with
 * this object as focus listener, and a permanent loss of focus asks the activity to stop speaking.
 */
package popup;

import android.media.AudioManager;

import com.dralador.supergpt.activities.MainActivity;

import app.chat.web.TtsManager;

/**
 * Kind 0 takes audio focus before MainActivity speaks a text aloud; losing the focus for good
 * stops the speech.
 */
public final class SpeakRunnable implements Runnable, AudioManager.OnAudioFocusChangeListener {
    public final TtsManager tts;
    public final MainActivity activity;

    public SpeakRunnable(TtsManager tts, MainActivity activity, String text, int kind) {
        this.tts = tts;
        this.activity = activity;
    }

    @Override
    public final void run() {
        tts.start(activity, this);
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        // Transient focus losses do not stop the speech.
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            activity.stopSpeakAloud();
        }
    }
}
