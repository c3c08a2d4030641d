/*
 * Switches both speak-aloud controls on the main activity between a stop look and a speaker look.
 * As a Runnable carrying the target state, it can be posted to the UI thread, where it must run
 * because it changes views.
 */
package app.listeners2;

import android.util.Log;

import androidx.core.content.ContextCompat;

import com.dralador.supergpt.R;
import com.dralador.supergpt.activities.MainActivity;

public final class SpeakAloudUiUpdater implements Runnable {

    public final MainActivity activity;
    public final boolean speaking;

    public SpeakAloudUiUpdater(MainActivity activity, boolean speaking) {
        this.activity = activity;
        this.speaking = speaking;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        boolean speaking = this.speaking;
        try {
            Log.d("setSpeakAloudUI", "" + speaking);
            // True shows the stop icon on a bordered circle, matching the click handler that stops
            // playback while speech runs; false restores the volume icon on a plain circle.
            if (speaking) {
                // Both the answer button and the translated icon change together so they always
                // show the same state.
                activity.speakAloudButton.setImageResource(R.drawable.ic_baseline_stop_24);
                activity.speakAloudTranslatedIcon.setImageResource(R.drawable.ic_baseline_stop_24);
                activity.speakAloudButton.setBackground(ContextCompat.getDrawable(activity.getApplicationContext(), R.drawable.circle_border));
                activity.speakAloudTranslatedIcon.setBackground(ContextCompat.getDrawable(activity.getApplicationContext(), R.drawable.circle_border));
            } else {
                activity.speakAloudButton.setImageResource(R.drawable.ic_baseline_volume_up_24);
                activity.speakAloudTranslatedIcon.setImageResource(R.drawable.ic_baseline_volume_up_24);
                activity.speakAloudButton.setBackground(ContextCompat.getDrawable(activity.getApplicationContext(), R.drawable.circle));
                activity.speakAloudTranslatedIcon.setBackground(ContextCompat.getDrawable(activity.getApplicationContext(), R.drawable.circle));
            }
        } catch (Exception e) {
            // A failure part-way, such as a view not yet bound, is printed and leaves any control
            // already changed in its new state.
            e.printStackTrace();
        }
    }
}
