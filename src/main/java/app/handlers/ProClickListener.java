/*
 * Handles clicks on the pro screen, chosen by the action code. Code 0 opens the read-more screen,
 * and any other code selects the yearly plan.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import com.dralador.supergpt.activities.ProActivity;
import com.dralador.supergpt.activities.ReadMoreActivity;

/**
 * Click handling on the pro screen: read more, or select the yearly plan.
 */
public final class ProClickListener implements View.OnClickListener {

    public final ProActivity activity;
    public final int action;

    public ProClickListener(final ProActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        // Only 0 is tested; every other value selects the yearly plan.
        switch (action) {
            case 0: {
                final ProActivity activity = this.activity;
                activity.startActivity(new Intent(
                        activity, ReadMoreActivity.class));
                break;
            }
            default: {
                final ProActivity activity = this.activity;
                activity.selectYearly();
                // The button is updated with the literal plan name "Yearly" after the plan is
                // selected.
                activity.updatePlanButton("Yearly");
            }
        }
    }
}
