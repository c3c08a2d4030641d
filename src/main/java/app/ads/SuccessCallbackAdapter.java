/*
 * Turns a completion signal into a string result: onComplete passes "success" to the listener, and
 * does nothing when the listener is null.
 */
package app.ads;

import app.callbacks.CompletionCallback;
import app.chat.web.StringResultListener;

public final class SuccessCallbackAdapter implements CompletionCallback {

    public final StringResultListener listener;

    @Override
    public final void onComplete() {
        if (listener != null) {
            listener.onResult("success");
        }
    }

    public SuccessCallbackAdapter(StringResultListener paramStringResultListener) {
        this.listener = paramStringResultListener;
    }
}
