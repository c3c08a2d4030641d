/*
 * A click handler that dispatches on kind; the type of target depends on kind, and a mismatch
 * fails with ClassCastException at the cast.
 */
package app.ui.callbacks;

import android.view.View;

import com.dralador.basegpt.activities.VoiceSettingsActivity;
import com.dralador.supergpt.R;
import com.dralador.supergpt.activities.ShareActivity;

import app.chat.web.TtsManager;
import app.core.PlanClickListener;

/**
 * kind 1: play/stop the voice sample on the basegpt voice settings (the icon follows the speech
 * through TtsStateListener); kind 2: ultra quality on the image generator (PlanClickListener kind 2
 * does it); any other kind (4): cancel on the supergpt share screen, which closes it.
 */
public final class CancelClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public CancelClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1:
                VoiceSettingsActivity activity = (VoiceSettingsActivity) target;
                TtsManager ttsManager = TtsManager.getInstance();
                // The button toggles: while speech plays, a click stops it and restores the play
                // icon at once; otherwise it starts the sample.
                if (ttsManager.isSpeaking()) {
                    ttsManager.stop();
                    activity.playImage.setImageResource(R.drawable.ic_baseline_play_arrow_24);
                    return;
                }
                // Uses the activity's current speechLanguage and sampleText, read at click time.
                ttsManager.speakText(activity, activity.speechLanguage, activity.sampleText, new TtsStateListener(activity));
                return;
            case 2:
                // Delegates by building a fresh PlanClickListener of kind 2 on the same target and
                // passing the clicked view through.
                new PlanClickListener(target, 2).onClick(view);
                return;
            default:
                ((ShareActivity) target).finish();
        }
    }
}
