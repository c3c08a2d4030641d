/*
 * Switches the assistant's navigation drawer to the pro layout after a purchase, then asks the
 * backend about the subscription's grace period or cancellation. The target must be the
 * AssistantPurchaseListener whose activity owns the drawer. The request body is a Prompt
 * serialized with Gson, and the answer goes through ApiCallback to GracePeriodCallback.
 */
package b0;

import android.content.Context;
import android.widget.TextView;

import com.dralador.basegpt.model.Prompt;
import com.dralador.supergpt.R;
import com.google.gson.Gson;

import api.ApiCallback;
import api.ApiClient;
import app.chat.web.AppUtils;
import app.listeners2.AssistantPurchaseListener;
import app.listeners2.GracePeriodCallback;

/**
 * Kind 1: after a pro purchase in the assistant the drawer drops "remove
 * ads" and "pro", offers "my subscriptions", its header says "pro", and the backend is asked
 * whether the subscription is in its grace period (GracePeriodCallback shows the notice).
 */
public final class a_2 implements Runnable {
    public final Object target;

    public a_2(Object target, int kind) {
        this.target = target;
    }

    @Override
    public final void run() {
        AssistantPurchaseListener listener = (AssistantPurchaseListener) target;
        // The three menu changes replace the purchase entries with the subscription-management
        // entry.
        listener.activity.navigationView.getMenu().findItem(R.id.nav_remove_ads).setVisible(false);
        listener.activity.navigationView.getMenu().findItem(R.id.nav_pro).setVisible(false);
        listener.activity.navigationView.getMenu().findItem(R.id.nav_my_subs).setVisible(true);
        String title = " " + listener.activity.getString(R.string.pro);
        ((TextView) listener.activity.findViewById(R.id.titleNavHeader)).setText(title);
        Context context = listener.activity;
        Prompt prompt = new Prompt();
        prompt.deviceId = AppUtils.getDeviceId(context);
        // Both deviceId and token carry the device id.
        prompt.token = AppUtils.getDeviceId(context);
        prompt.email = app.credits.AppUtils.getEmail(context);
        prompt.app = context.getPackageName();
        // Reads the "purchase_token" key from the "purchase_token" preference file; with no stored
        // token the request carries "".
        prompt.proUserToken = context.getSharedPreferences("purchase_token", 0).getString("purchase_token", "");
        ApiClient.getInstance().sendRequest(new Gson().toJson(prompt), "supergpt/checkGracePeriodOrCancellation", 60,
                new ApiCallback(new GracePeriodCallback(listener)));
    }
}
