/*
 * Runnable that sets the look of the two speak-aloud buttons on the main screen, the main one and
 * the translated one. It uses the playing state given at construction and must run on the UI
 * thread because it changes views.
 */
package app.handlers;

import android.util.Log;

import androidx.core.content.ContextCompat;

import com.dralador.supergpt.R;
import com.dralador.supergpt.activities.MainActivity;

/**
 * Switches the speak-aloud buttons between their playing and stopped look.
 */
public final class SpeakAloudUiUpdater implements Runnable {

    public final MainActivity activity;
    public final boolean speaking;

    public SpeakAloudUiUpdater(final MainActivity activity, final boolean speaking) {
        this.activity = activity;
        this.speaking = speaking;
    }

    @Override
    public final void run() {
        final MainActivity activity = this.activity;
        final boolean speaking = this.speaking;

        try {
            // Logs the state under the tag setSpeakAloudUI. Prepending "" turns the boolean into a
            // string.
            Log.d("setSpeakAloudUI", "" + speaking);
            // Both buttons always get the same look: while speaking, the stop icon on
            // circle_border; otherwise, the volume icon on circle.
            if (speaking) {
                activity.speakAloudButton.setImageResource(R.drawable.ic_baseline_stop_24);
                activity.speakAloudTranslatedIcon.setImageResource(R.drawable.ic_baseline_stop_24);
                // The backgrounds are loaded through the application context, so they are not
                // resolved against the activity's theme.
                activity.speakAloudButton.setBackground(ContextCompat.getDrawable(
                        activity.getApplicationContext(), R.drawable.circle_border));
                activity.speakAloudTranslatedIcon.setBackground(ContextCompat.getDrawable(
                        activity.getApplicationContext(), R.drawable.circle_border));
            } else {
                activity.speakAloudButton.setImageResource(R.drawable.ic_baseline_volume_up_24);
                activity.speakAloudTranslatedIcon.setImageResource(R.drawable.ic_baseline_volume_up_24);
                activity.speakAloudButton.setBackground(ContextCompat.getDrawable(
                        activity.getApplicationContext(), R.drawable.circle));
                activity.speakAloudTranslatedIcon.setBackground(ContextCompat.getDrawable(
                        activity.getApplicationContext(), R.drawable.circle));
            }
        } catch (Exception e) {
            // Exceptions are printed and swallowed. A failure partway through can leave the two
            // buttons looking different.
            e.printStackTrace();
        }
    }
}
