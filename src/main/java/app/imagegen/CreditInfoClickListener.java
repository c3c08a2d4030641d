/*
 * Opens a full-screen dialog that explains credits, with text that depends on whether the user is
 * pro. Placeholders in the message template are filled from the credit settings held by
 * CreditManager. The continue button runs a callback that sends pro users to the credit purchase
 * dialog and everyone else to the pro upgrade screen. Any exception while building or showing the
 * dialog is printed, and the dialog is then not shown.
 */
package app.imagegen;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.dralador.basegpt.activities.ProActivity;
import com.dralador.basegpt.images.ImageGeneratorActivity;
import com.dralador.basegpt.model.CreditSettingsModel;
import com.dralador.supergpt.R;

import java.util.Objects;

import app.credits.AppUtils;
import app.credits.CreditManager;
import app.credits.DialogActionListener;
import app.credits.DialogCallback;
import app.credits.DialogCloseListener;
import app.credits.DialogHelper;

public final class CreditInfoClickListener implements View.OnClickListener {
    public final ImageGeneratorActivity activity;

    public CreditInfoClickListener(final ImageGeneratorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        final var helper = DialogHelper.getInstance();
        final Context context = activity;
        // onConfirm checks pro status again at tap time, so it follows the state at that moment
        // rather than the state when the dialog was built.
        final var callback = new DialogCallback() {
            @Override
            public final void onDismiss() {}

            @Override
            public final void onConfirm() {
                if (AppUtils.isPro(activity))
                    CreditManager.getInstance().showBuyCreditsDialog();
                else activity.startActivity(new Intent(activity, ProActivity.class));
            }
        };
        Objects.requireNonNull(helper);
        try {
            final var dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.credit_info_dialog);
            dialog.getWindow().setBackgroundDrawableResource(R.color.dialog_background);
            final String message;
            // Pro users get a message with only the monthly amount, and the continue button is
            // relabelled for buying credits.
            if (AppUtils.isPro(context)) {
                final CreditSettingsModel settings = CreditManager.getInstance().creditSettings;
                // Missing settings show as 0; for example, creditsPerMonth of 50 turns "{x}" into
                // "50".
                final int perMonth = settings == null ? 0 : settings.creditsPerMonth;
                message = context.getString(R.string.credit_info_pro).replace("{x}", "" + perMonth);
                ((Button) dialog.findViewById(R.id.btnContinue)).setText(R.string.purchase_credits);
            } else {
                final CreditSettingsModel settings = CreditManager.getInstance().creditSettings;
                final int totalFree = settings == null ? 0 : settings.totalCreditsFree;
                final CreditSettingsModel monthlySettings = CreditManager.getInstance().creditSettings;
                final int perMonth = monthlySettings == null ? 0 : monthlySettings.creditsPerMonth;
                // Free users see two numbers: {x} gets totalCreditsFree and {y} gets
                // creditsPerMonth, and each becomes 0 when the settings are null.
                message = context.getString(R.string.credit_info_free).replace("{x}", "" + totalFree).replace("{y}", "" + perMonth);
            }
            ((TextView) dialog.findViewById(R.id.txtPromoPrice)).setText(message);
            dialog.findViewById(R.id.btnContinue).setOnClickListener(new DialogActionListener(dialog, callback, 0));
            dialog.findViewById(R.id.btnClose).setOnClickListener(new DialogCloseListener(dialog, 0));
            dialog.setCancelable(true);
            // The current window attributes are copied and only width and height are changed, so
            // the dialog fills the screen while its other attributes stay as they were.
            final var params = new WindowManager.LayoutParams();
            params.copyFrom(dialog.getWindow().getAttributes());
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(params);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
