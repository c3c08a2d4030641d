/*
 * One click listener serves two unrelated uses, chosen by mode. Mode 0 dismisses a banner view and
 * starts the remove-ads purchase. Any other mode selects chat mode on the mode selection screen.
 * What owner, view and context must be depends on the mode, so callers have to pass objects that
 * match the casts in the chosen branch.
 */
package app.handlers;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;

import app.chat.web.AppUtils;
import billing.BillingManager;
import com.dralador.supergpt.activities.MainActivity;
import com.dralador.supergpt.activities.RemoveAdsCallback;
import com.dralador.supergpt.activities.SelectModeActivity;

public final class DialogClickListener implements View.OnClickListener {
    public final int mode;
    public final AppCompatActivity owner;
    public final View view;
    public final Object context;

    @Override
    public final void onClick(final View view) {
        switch (this.mode) {
            case 0:
                final MainActivity mainActivity = (MainActivity)this.owner;
                final MainActivity instance = MainActivity.instance;
                ((ViewGroup)this.view.getParent()).removeView(this.view);
                // The banner view must still be attached. It is detached just before the purchase
                // starts, so it is gone whatever the purchase outcome.
                BillingManager.getInstance().launchPurchase((Activity)this.context, new RemoveAdsCallback());
                return;
            default:
                final SelectModeActivity selectModeActivity = (SelectModeActivity)this.owner;
                // Here view is the chat radio button and context is the other button, the reverse
                // of what AssistantModeListener does.
                final CompoundButton compoundButton = (RadioButton)this.view;
                final CompoundButton compoundButton2 = (RadioButton)this.context;
                compoundButton.setChecked(true);
                compoundButton2.setChecked(false);
                AppUtils.setString(selectModeActivity, "appMode", "chat");
        }
    }

    public DialogClickListener(final AppCompatActivity owner, final View view, final Object context, final int mode) {
        this.mode = mode;
        this.owner = owner;
        this.view = view;
        this.context = context;
    }
}
