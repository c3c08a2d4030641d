/*
 * Runs one of several screen actions when a view is clicked. An integer code and an untyped target
 * are fixed at construction, and the code picks the action. Each branch casts the target to the
 * type its code expects, so a code paired with the wrong kind of object throws ClassCastException
 * only at click time, not when the listener is built.
 */
package app.core;

import android.app.Dialog;
import android.view.View;

import com.dralador.basegpt.activities.ProActivity;
import com.dralador.supergpt.activities.MainActivity;
import com.dralador.supergpt.activities.VoiceSettingsActivity;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    @Override
    public final void onClick(View view) {
        // Only codes 0, 1, 2 and 4 have their own branches; any other code, 3 included, reaches
        // the default branch.
        switch (this.action) {
            case 0:
                ((Dialog) this.target).dismiss();
                return;
            case 1:
                ProActivity proActivity = (ProActivity) this.target;
                // Triggers the pro button's own click handling rather than repeating it here.
                proActivity.proButton.performClick();
                return;
            case 2:
                com.dralador.supergpt.activities.ProActivity proActivity2 = (com.dralador.supergpt.activities.ProActivity) this.target;
                proActivity2.selectYearly();
                proActivity2.updatePlanButton("Yearly");
                return;
            case 4:
                // Closes the edit bar of "ask Google": back to the first bar.
                MainActivity mainActivity = (MainActivity) this.target;
                mainActivity.googleLayout1.setVisibility(View.VISIBLE);
                mainActivity.googleLayout2.setVisibility(View.GONE);
                return;
            default:
                VoiceSettingsActivity voiceSettingsActivity = (VoiceSettingsActivity) this.target;
                // The screen saves each setting when it changes: nothing is left to save here.
                return;
        }
    }

    /**
     * Takes the target first and the action code second.
     */
    public ActionClickListener(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }
}
