/*
 * Integer-coded click dispatcher. The code picks a branch and the target is cast to match. The
 * branches choose a plan on either pro screen, set ultra image quality, or return the main
 * screen's Google bar to its first layout.
 */
package app.core;

import android.app.Dialog;
import android.view.View;

import com.dralador.basegpt.activities.ProActivity;
import com.dralador.basegpt.images.ImageGeneratorActivity;
import com.dralador.supergpt.activities.MainActivity;

public final class PlanClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ((Dialog) this.target).dismiss();
                return;
            case 1:
                ProActivity proActivity = (ProActivity) this.target;
                proActivity.selectThreeMonths();
                // Same pairing as OptionClickListener code 2, but for the three-month plan.
                proActivity.updatePriceText("3 Months");
                return;
            case 2:
                ImageGeneratorActivity imageGeneratorActivity = (ImageGeneratorActivity) this.target;
                // The ultra button is checked and the other two are cleared, then "ultra" is
                // written under the shared "quality" key.
                imageGeneratorActivity.ultraQualityButton.setChecked(true);
                imageGeneratorActivity.defaultQualityButton.setChecked(false);
                imageGeneratorActivity.highQualityButton.setChecked(false);
                AppUtils.setString(imageGeneratorActivity, "quality", "ultra");
                return;
            case 3:
                MainActivity mainActivity = (MainActivity) this.target;
                // Returns from the third Google bar to the first; ActionClickListener code 4 does
                // the same from the second.
                mainActivity.googleLayout1.setVisibility(View.VISIBLE);
                mainActivity.googleLayout3.setVisibility(View.GONE);
                return;
            // Codes other than 0 to 3 select the monthly plan on the other ProActivity.
            default:
                com.dralador.supergpt.activities.ProActivity proActivity2 = (com.dralador.supergpt.activities.ProActivity) this.target;
                proActivity2.selectMonthly();
                proActivity2.updatePlanButton("Monthly");
                return;
        }
    }

    public PlanClickListener(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }
}
