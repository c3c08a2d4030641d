/*
 * A click handler that only dismisses the snackbar it was built with; it keeps no other state and
 * reports nothing.
 */
package app.snackbar;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/* The close button of the grace-period snackbar. */
public final class CloseSnackbarListener implements View.OnClickListener {
    public final Snackbar snackbar;

    public CloseSnackbarListener(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public final void onClick(View view) {
        snackbar.dismiss();
    }
}
