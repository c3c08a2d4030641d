/*
 * Integer-coded click dispatcher for option controls. The code picks a branch, and the target is
 * cast to the type that branch needs. The targets are a dialog, the chat screen, two different pro
 * screens, the image generator and the main screen.
 */
package app.core;

import android.app.Dialog;
import android.view.View;

import com.dralador.basegpt.activities.ProActivity;
import com.dralador.basegpt.images.ImageGeneratorActivity;
import com.dralador.supergpt.R;
import com.dralador.supergpt.activities.MainActivity;
import app.chat.ChatScreenController;

public final class OptionClickListener implements View.OnClickListener {
    public final int option;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.option) {
            case 0:
                ((Dialog) this.target).dismiss();
                return;
            // Delegates to the expand button's own click handling.
            case 1:
                ((ChatScreenController) this.target).expandButton.performClick();
                return;
            case 2:
                ProActivity proActivity = (ProActivity) this.target;
                proActivity.selectYearly();
                // This ProActivity updates its price text, while the other ProActivity in the
                // default branch updates its plan button instead.
                proActivity.updatePriceText("Yearly");
                return;
            case 3:
                ImageGeneratorActivity imageGeneratorActivity = (ImageGeneratorActivity) this.target;
                // All three quality buttons are set explicitly, so only the default one stays
                // checked before the choice is stored.
                imageGeneratorActivity.defaultQualityButton.setChecked(true);
                imageGeneratorActivity.highQualityButton.setChecked(false);
                imageGeneratorActivity.ultraQualityButton.setChecked(false);
                // The value goes into the "quality" preferences file. PlanClickListener writes
                // "ultra" under the same key, and the last write wins.
                AppUtils.setString(imageGeneratorActivity, "quality", "default");
                return;
            case 4:
                MainActivity mainActivity = (MainActivity) this.target;
                // Both views are looked up by id on every click.
                mainActivity.findViewById(R.id.txtGoogle).setVisibility(View.GONE);
                mainActivity.findViewById(R.id.closeAskGoogle).setVisibility(View.GONE);
                return;
            // Any code other than 0 to 4 selects the three-month plan.
            default:
                com.dralador.supergpt.activities.ProActivity proActivity2 = (com.dralador.supergpt.activities.ProActivity) this.target;
                proActivity2.selectThreeMonths();
                proActivity2.updatePlanButton("3 Months");
                return;
        }
    }

    public OptionClickListener(Object obj, int i) {
        this.option = i;
        this.target = obj;
    }
}
