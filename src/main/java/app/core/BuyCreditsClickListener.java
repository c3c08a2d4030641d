/*
 * Routes a tap on the buy-credits control. Devices that AppUtils reports as pro get the manager's
 * purchase dialog, and every other device is sent to ProActivity to subscribe first.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import com.dralador.basegpt.activities.ProActivity;

public final class BuyCreditsClickListener implements View.OnClickListener {
    public final CreditsManager manager;

    @Override
    public final void onClick(View view) {
        if (AppUtils.isPro(this.manager.activity)) {
            this.manager.showBuyCreditsDialog();
        } else {
            this.manager.activity.startActivity(new Intent(this.manager.activity, ProActivity.class));
        }
    }

    public BuyCreditsClickListener(CreditsManager creditsManager) {
        this.manager = creditsManager;
    }
}
