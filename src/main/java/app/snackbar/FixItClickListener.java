/*
 * A click handler that dismisses its snackbar and opens the store's subscriptions page as a VIEW
 * intent from the given activity.
 */
package app.snackbar;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/* "Fix it" on the grace-period snackbar: the payment is fixed on the store's subscriptions page. */
public final class FixItClickListener implements View.OnClickListener {
    public final Snackbar snackbar;
    public final Activity activity;

    public FixItClickListener(Snackbar snackbar, Activity activity) {
        this.snackbar = snackbar;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Dismissed first, so the snackbar goes away even if the page cannot open.
        snackbar.dismiss();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/account/subscriptions")));
        } catch (Exception e) {
            // Any failure, such as no app handling the link, is only printed.
            e.printStackTrace();
        }
    }
}
