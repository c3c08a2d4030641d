/*
 * A click listener holding a dialog and an activity. Each click dismisses the dialog first and
 * then starts the pro screen from the stored activity, which must still be alive at that point.
 */
package app.credits;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.dralador.basegpt.activities.ProActivity;

/**
 * Continue button of DialogHelper's promo dialog (kind 0): closes it and opens the pro screen.
 */
public final class ContinueClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Activity activity;

    public ContinueClickListener(Dialog dialog, Activity activity, int kind) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        activity.startActivity(new Intent(activity, ProActivity.class));
    }
}
