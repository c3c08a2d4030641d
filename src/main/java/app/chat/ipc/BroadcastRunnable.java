/*
 * Runs a received broadcast's work away from the receiver callback and completes it through a
 * PendingResult. The handler processes the Intent nested under "wrapped_intent" when that extra is
 * an Intent; otherwise it processes the broadcast Intent itself. Its int result becomes the
 * broadcast result code only when shouldSetResult is true.
 */
package app.chat.ipc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import java.util.Objects;

public final class BroadcastRunnable implements Runnable {
    public final BroadcastHandler handler;
    public final Intent intent;
    public final Context context;
    public final boolean shouldSetResult;
    public final BroadcastReceiver.PendingResult pendingResult;

    public BroadcastRunnable(BroadcastHandler broadcastHandler, Intent intent, Context context, boolean shouldSetResult, BroadcastReceiver.PendingResult pendingResult) {
        this.handler = broadcastHandler;
        this.intent = intent;
        this.context = context;
        this.shouldSetResult = shouldSetResult;
        this.pendingResult = pendingResult;
    }

    @Override
    public final void run() {
        BroadcastHandler broadcastHandler = this.handler;
        Intent intent = this.intent;
        Context context = this.context;
        boolean shouldSetResult = this.shouldSetResult;
        BroadcastReceiver.PendingResult pendingResult = this.pendingResult;
        Objects.requireNonNull(broadcastHandler);
        try {
            Parcelable wrapped = intent.getParcelableExtra("wrapped_intent");
            Intent intent2 = wrapped instanceof Intent ? (Intent) wrapped : null;
            int resultCode = intent2 != null ? broadcastHandler.handleWrappedIntent(context, intent2) : broadcastHandler.handleIntent(context, intent);
            if (shouldSetResult) {
                pendingResult.setResultCode(resultCode);
            }
        } finally {
            // finish sits in finally so the pending broadcast is released even when the handler
            // throws; without it the broadcast would stay pending.
            pendingResult.finish();
        }
    }
}
