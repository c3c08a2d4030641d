/*
 * Runs one of five UI actions, chosen by a kind code fixed at construction, against a single
 * target object. Each case casts the target to the type it expects, so pairing a kind with the
 * wrong target throws ClassCastException. A kind outside 0–4 does nothing.
 */
package app.ui.callbacks;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.TextView;

import api.ApiCallback;
import api.ApiClient;
import app.credits.AppUtils;
import app.handlers.AssistantPurchaseListener;
import app.handlers.GracePeriodCallback;

import com.dralador.basegpt.activities.ShareActivity;
import com.dralador.basegpt.model.Prompt;
import com.dralador.supergpt.R;
import com.dralador.supergpt.activities.AssistantActivity;
import com.dralador.supergpt.activities.MainActivity;

import com.google.gson.Gson;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        // The kind codes map as follows: 0 retries summarising in the first ShareActivity, 1
        // clears the assistant's busy flag, 2 applies the pro state after a purchase, 3 reloads
        // the main web view, and 4 injects readability in the second ShareActivity.
        switch (this.kind) {
               case 0:
                 {
                       ShareActivity shareActivity=(ShareActivity) this.target;
                       // Summarises the keyword at the current retry index and then advances the
                       // index, so each run moves on to the next keyword in the array.
                       shareActivity.summarizeUrl(shareActivity.keywords[shareActivity.retryCount]);
                       shareActivity.retryCount++;


                     break;
                 }

            case 1: {
                ((AssistantActivity) this.target).isBusy = false;
                return;
            }
            case 2: {
                // Switches the drawer into the subscriber state by hiding the remove-ads and pro
                // items, showing the subscriptions item and titling the header with a leading
                // space plus the pro string. It then asks the server about a grace period or
                // cancellation.
                AssistantPurchaseListener assistantPurchaseListener = (AssistantPurchaseListener) this.target;
                assistantPurchaseListener.activity.navigationView.getMenu().findItem(R.id.nav_remove_ads).setVisible(false);

                assistantPurchaseListener.activity.navigationView.getMenu().findItem(R.id.nav_pro).setVisible(false);

                assistantPurchaseListener.activity.navigationView.getMenu().findItem(R.id.nav_my_subs).setVisible(true);
                String title = " " + assistantPurchaseListener.activity.getString(R.string.pro);
                ((TextView) assistantPurchaseListener.activity.findViewById(R.id.titleNavHeader)).setText(title);
                ApiClient apiClient = ApiClient.getInstance();
                Context context = assistantPurchaseListener.activity;
                GracePeriodCallback gracePeriodCallback = new GracePeriodCallback(assistantPurchaseListener);
                Prompt prompt = new Prompt();
                prompt.deviceId = AppUtils.getDeviceId(context);
                // The device id is sent both as the device id and as the token.
                prompt.token = AppUtils.getDeviceId(context);
                prompt.email = AppUtils.getEmail(context);
                prompt.app = context.getPackageName();
                // Reads the stored purchase token and falls back to an empty string when none has
                // been saved.
                prompt.proUserToken = context.getSharedPreferences("purchase_token", 0).getString("purchase_token", "");
                // The prompt is sent as JSON, and GracePeriodCallback, wrapped in ApiCallback,
                // receives the server's answer.
                apiClient.sendRequest(new Gson().toJson(prompt), "supergpt/checkGracePeriodOrCancellation", 60, new ApiCallback(gracePeriodCallback));
                return;
            }
            case 3: {
                ((MainActivity.JsBridge) this.target).mainActivity.webView.reload();
                return;
            }
            case 4:
                // This ShareActivity is a different class from the one used in case 0, even though
                // both share the same simple name.
                com.dralador.supergpt.activities.ShareActivity shareActivity = (com.dralador.supergpt.activities.ShareActivity) this.target;
                shareActivity.injectReadability();
                return;
        }
    }

    public DispatchRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
