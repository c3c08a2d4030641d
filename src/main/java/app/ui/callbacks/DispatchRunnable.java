package app.ui.callbacks;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.TextView;

import api.ApiCallback;
import api.ApiClient;
import app.credits.ActionCallback;
import app.credits.AppUtils;
import app.handlers.AssistantPurchaseListener;

import views.RemovableView;
import com.dralador.basegpt.activities.ShareActivity;
import com.dralador.basegpt.model.Prompt;
import com.dralador.supergpt.R;
import com.dralador.supergpt.activities.AssistantActivity;
import com.dralador.supergpt.activities.MainActivity;
import com.google.firebase.messaging.FirebaseMessaging;

import animation.AnimatorHolder;
import tasks.ResultCallback;
import tasks.TaskResults;
import voice.VoicePlayer;
import notifications.NotificationDelegator;
import json.JsonMapper;
import scheduling.Dispatcher;

/**
 * Runs one of several actions picked by kind. Each kind casts target to a different type, so a
 * kind paired with the wrong target fails with ClassCastException when run.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        switch (this.kind) {
               case 0:
                 {
                       ShareActivity v=(ShareActivity) this.target;
                       // retryCount must be below keywords.length here. It is read before the
                       // increment, so the first run uses keywords[0].
                       v.summarizeUrl(v.keywords[v.retryCount]);
                       // Advance after the call so the next run of this kind tries the following
                       // keyword.
                       v.retryCount++;


                     break;
                 }

            case 1: {
                ((AssistantActivity) this.target).isBusy = false;
                return;
            }
            case 2: {
                AssistantPurchaseListener assistantPurchaseListener = (AssistantPurchaseListener) this.target;
                // After a purchase, hide the remove-ads and pro entries and show the subscriptions
                // entry instead.
                assistantPurchaseListener.activity.navigationView.getMenu().findItem(R.id.nav_remove_ads).setVisible(false);

                assistantPurchaseListener.activity.navigationView.getMenu().findItem(R.id.nav_pro).setVisible(false);

                assistantPurchaseListener.activity.navigationView.getMenu().findItem(R.id.nav_my_subs).setVisible(true);
                // The leading space is part of the header text.
                String title = " " + assistantPurchaseListener.activity.getString(R.string.pro);
                ((TextView) assistantPurchaseListener.activity.findViewById(R.id.titleNavHeader)).setText(title);
                ApiClient apiClient = ApiClient.getInstance();
                Context context = assistantPurchaseListener.activity;
                AssistantPurchaseListener.GracePeriodCallback gracePeriodCallback = new AssistantPurchaseListener.GracePeriodCallback(assistantPurchaseListener);
                Prompt prompt = new Prompt();
                prompt.deviceId = AppUtils.getDeviceId(context);
                // The token carries the device id too, so token and deviceId are always equal in
                // this request.
                prompt.token = AppUtils.getDeviceId(context);
                prompt.email = AppUtils.getEmail(context);
                prompt.app = context.getPackageName();
                // With no stored purchase token the request sends an empty string, not null.
                prompt.proUserToken = context.getSharedPreferences("purchase_token", 0).getString("purchase_token", "");
                apiClient.sendRequest(new JsonMapper().toJson(prompt), "supergpt/checkGracePeriodOrCancellation", 60, new ApiCallback(gracePeriodCallback));
                return;
            }
            case 3: {
                ((MainActivity.JsBridge) this.target).mainActivity.webView.reload();
                return;
            }
            case 4:
                com.dralador.supergpt.activities.ShareActivity shareActivity = (com.dralador.supergpt.activities.ShareActivity) this.target;
                int i = com.dralador.supergpt.activities.ShareActivity.maxSummarizeLength;
                shareActivity.injectReadability();
                return;
            case 5:
                Dispatcher dispatcher = (Dispatcher) this.target;
                // Hands ActionCallback kind 3 to the dispatcher's executor, so it runs there
                // rather than on this thread.
                dispatcher.executor.execute(new ActionCallback(dispatcher, 3));
                return;
              case 6:
                ((VoicePlayer) this.target).setActive(true);
                return;
              case 7:
                ((RemovableView) this.target).remove();
                return;
              case 8:
                ((AnimatorHolder) this.target).animator.start();
                return;
            // Every kind outside 0 to 8 lands here and expects a FirebaseMessaging target.
            default: {
                Context context = ((FirebaseMessaging) this.target).d;
                // Fall back to the given context when it has no application context.
                Context applicationContext = context.getApplicationContext();
                if (applicationContext == null) {
                    applicationContext = context;
                }
                // Only acts while "proxy_notification_initialized" is still unset or false.
                if (!applicationContext.getSharedPreferences("com.google.firebase.messaging", 0).getBoolean("proxy_notification_initialized", false)) {
                    // Delegation stays enabled unless the manifest metadata turns it off
                    boolean delegationEnabled = true;
                    // If the package lookup throws NameNotFoundException, it is swallowed and
                    // delegation stays at its default of true.
                    try {
                        Context appContext = context.getApplicationContext();
                        PackageManager packageManager = appContext.getPackageManager();
                        if (packageManager != null) {
                            // 128 is PackageManager.GET_META_DATA; without it metaData comes back
                            // null and the manifest flag is never read.
                            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(appContext.getPackageName(), 128);
                            if (!(applicationInfo == null || applicationInfo.metaData == null || !applicationInfo.metaData.containsKey("firebase_messaging_notification_delegation_enabled"))) {
                                delegationEnabled = applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled");
                            }
                        }
                    } catch (PackageManager.NameNotFoundException ignored) {
                    }
                    // Below API 29 no setting is applied; a task completed with null is produced
                    // instead.
                    if (!(Build.VERSION.SDK_INT >= 29)) {
                        TaskResults.completed(null);
                        return;
                    }
                    NotificationDelegator.setDelegationEnabled(context, delegationEnabled, new ResultCallback<>());
                }
                return;
            }

        }
    }

    public DispatchRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
