/*
 * Broadcast receiver that, for any action whose text contains "START_NOTIFICATION", shows a
 * notification built from the intent's "title" and "message" extras. Other actions are ignored.
 */
package com.dralador.basegpt.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.core.AppUtils;

public class BaseReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // contains rather than equals, so any action string that includes this text, such as one
        // with a package prefix, also matches.
        if (action.contains("START_NOTIFICATION")) {
            String title = intent.getStringExtra("title");
            String message = intent.getStringExtra("message");

            AppUtils.showNotification(context, title, message);
        }
    }
    
}
