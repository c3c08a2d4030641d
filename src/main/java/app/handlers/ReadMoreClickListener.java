/*
 * Handles a click on the read-more screen by closing it or by opening the pro screen. The choice
 * is fixed at construction.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import com.dralador.supergpt.activities.ProActivity;
import com.dralador.supergpt.activities.ReadMoreActivity;

/**
 * Closes the read-more screen or opens the pro screen.
 */
public final class ReadMoreClickListener implements View.OnClickListener {

    public final ReadMoreActivity activity;
    public final boolean closeOnly;

    public ReadMoreClickListener(final ReadMoreActivity activity,
                          final boolean closeOnly) {
        this.activity = activity;
        this.closeOnly = closeOnly;
    }

    @Override
    public final void onClick(final View v) {
        final ReadMoreActivity activity = this.activity;
        final boolean closeOnly = this.closeOnly;

        // When closeOnly is false, ProActivity starts without finishing this screen, so the
        // read-more screen stays in the back stack.
        if (closeOnly) {
            activity.finish();
        } else {
            activity.startActivity(new Intent(activity, ProActivity.class));
        }
    }
}
