/*
 * Serves two buttons of the read-more screen, chosen by closeOnly. When closeOnly is true the
 * listener just finishes the activity. When it is false the listener opens ProActivity and leaves
 * the read-more screen running below it.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;

import com.dralador.supergpt.activities.ProActivity;
import com.dralador.supergpt.activities.ReadMoreActivity;

import java.util.Objects;

public final class ReadMoreButtonListener implements View.OnClickListener {
    public final ReadMoreActivity activity;
    public final boolean closeOnly;

    public ReadMoreButtonListener(ReadMoreActivity readMoreActivity, boolean closeOnly) {
        this.activity = readMoreActivity;
        this.closeOnly = closeOnly;
    }

    @Override
    public final void onClick(View view) {
        ReadMoreActivity readMoreActivity = this.activity;
        boolean shouldClose = this.closeOnly;
        Objects.requireNonNull(readMoreActivity);
        if (shouldClose) {
            readMoreActivity.finish();
        } else {
            // ReadMoreActivity isn't finished here, so it stays on the back stack under the pro
            // screen.
            readMoreActivity.startActivity(new Intent(readMoreActivity, ProActivity.class));
        }
    }
}
