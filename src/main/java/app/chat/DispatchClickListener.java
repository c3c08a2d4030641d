/*
 * Click listener that dispatches on an action code: open a URL, start a subscription purchase for
 * the checked plan, or close the current screen and open the app's AssistantActivity in chat mode.
 */
package app.chat;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import billing.BillingManager;
import app.billing.PurchaseCallback;
import app.credits.ActivityViewFinder;

import com.dralador.basegpt.activities.ProActivity;

public final class DispatchClickListener implements View.OnClickListener {
    public final int action;
    public final Object first;
    public final Object second;

    public DispatchClickListener(Object first, Object second, int action) {
        this.action = action;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            default: {
                Context context = (Context) this.second;
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse((String) this.first));
                // 268435456 is FLAG_ACTIVITY_NEW_TASK, which is required because the intent is
                // started from the application context rather than an activity.
                intent.addFlags(268435456);
                context.getApplicationContext().startActivity(intent);
                break;
            }
            case 1: {
                ProActivity activity = (ProActivity) this.first;
                PurchaseCallback callback = (PurchaseCallback) this.second;
                // The first checked radio button picks the product id. If none is checked, the
                // click does nothing.
                if (activity.monthlyRadio.isChecked()) {
                    BillingManager.getInstance().launchPurchase(activity, "pro_monthly", callback);
                } else if (activity.threeMonthsRadio.isChecked()) {
                    BillingManager.getInstance().launchPurchase(activity, "pro_3_months", callback);
                } else if (activity.yearlyRadio.isChecked()) {
                    BillingManager.getInstance().launchPurchase(activity, "pro_yearly", callback);
                }
                break;
            }
            case 0: {
                ActivityViewFinder finder = (ActivityViewFinder) this.second;
                // finish() only requests that the activity close, so it can still start the next
                // intent below. If AssistantActivity cannot be found, the screen still closes and
                // nothing new opens.
                finder.activity.finish();
                try {
                    Class<?> assistantClass = Class.forName(finder.activity.getPackageName() + ".activities.AssistantActivity");
                    Intent intent = new Intent(finder.activity, assistantClass);
                    intent.putExtra("appMode", "chat");
                    intent.putExtra("showAd", true);
                    finder.activity.startActivity(intent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
