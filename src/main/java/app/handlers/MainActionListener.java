/*
 * Routes taps on the main screen by mode. Mode 0 runs the configured translation script in the web
 * view. Mode 1 sends the text typed in the Google search box to ShareActivity. Any other mode
 * forwards the tap to the microphone button. Mode 1 also leaves a SharedTextCallback in the shared
 * CallbackHolder singleton when it launches ShareActivity.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import app.chat.web.AppUtils;
import app.chat.web.CallbackHolder;
import callbacks.BillingResultListener;
import com.dralador.supergpt.activities.MainActivity;
import com.dralador.supergpt.activities.ProActivity;
import com.dralador.supergpt.activities.ShareActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import config.ConfigDecryptor;

public final class MainActionListener implements View.OnClickListener {
    public final int mode;
    public final MainActivity activity;

    @Override
    public final void onClick(final View view) {
        switch (this.mode) {
            case 0:
                final MainActivity mainActivity = this.activity;
                final MainActivity instance = MainActivity.instance;
                FirebaseAnalytics.getInstance(mainActivity).a("translate", null);
                // The listener is stored on the activity before the script is evaluated, because
                // evaluateJavascript returns before the script finishes.
                mainActivity.translateCallback = new BillingResultListener(mainActivity, 4);
                mainActivity.webView.evaluateJavascript(ConfigDecryptor.getInstance().translateScript, null);
                return;
            case 1:
                final MainActivity searchActivity = this.activity;
                final MainActivity instance2 = MainActivity.instance;
                // Users who are not pro are sent to ProActivity, and nothing is searched.
                if (!AppUtils.isProUser(searchActivity)) {
                    searchActivity.startActivity(new Intent(searchActivity, ProActivity.class));
                    return;
                }
                searchActivity.pendingText = searchActivity.googleEditText.getText().toString();
                // Empty search text does nothing further, though it still overwrites pendingText.
                if (!searchActivity.pendingText.isEmpty()) {
                    // The translateToEnglish setting is read at send time, so a later change to it
                    // does not affect this search.
                    searchActivity.translateToEnglish = AppUtils.getBoolean2(searchActivity.getApplicationContext(), "translateToEnglish");
                    // CallbackHolder is created on first use and reused after that.
                    if (CallbackHolder.instance == null) {
                        CallbackHolder.instance = new CallbackHolder();
                    }
                    final CallbackHolder holder = CallbackHolder.instance;
                    final String pendingText = searchActivity.pendingText;
                    final SharedTextCallback sharedTextCallback = new SharedTextCallback(searchActivity);
                    final Intent intent = new Intent(searchActivity, ShareActivity.class);
                    intent.putExtra("textToSearch", pendingText);
                    searchActivity.startActivity(intent);
                    // startActivity only queues the launch, so this callback is assigned before
                    // ShareActivity starts running.
                    holder.callback = sharedTextCallback;
                }
                return;
            default:
                this.activity.micButton.performClick();
        }
    }

    public MainActionListener(final MainActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}
