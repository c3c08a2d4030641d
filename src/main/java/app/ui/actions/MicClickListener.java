/*
 * Shared click listener that starts speech recognition on MainActivity's static instance, which
 * must be set before any click.
 */
package app.ui.actions;

import android.view.View;

import com.dralador.supergpt.activities.MainActivity;

public final class MicClickListener implements View.OnClickListener {
    public static final MicClickListener INSTANCE = new MicClickListener();

    @Override
    public final void onClick(View v) {
        MainActivity.instance.startSpeechRecognition();
    }
}
