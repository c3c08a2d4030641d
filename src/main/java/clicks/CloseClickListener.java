/*
 * Click listener that hides MainActivity's translate panel. kind is accepted but not stored, so
 * every instance behaves the same.
 */
package clicks;

import android.view.View;

import com.dralador.supergpt.activities.MainActivity;

/**
 * Kind 2 closes MainActivity's translate panel.
 */
public final class CloseClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public CloseClickListener(MainActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Hiding is left to the activity, which owns the panel's views.
        activity.hideTranslateLayout();
    }
}
