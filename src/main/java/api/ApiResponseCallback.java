package api;

import app.core.AdRequestListener;
import app.credits.StringCallback;

/**
 * Hands the raw body of the answer to the listener; null on failure.
 */
public final class ApiResponseCallback implements ApiClient.Callback {
    public final AdRequestListener listener;
    public final StringCallback stringCallback;

    public ApiResponseCallback(AdRequestListener listener) {
        this.listener = listener;
        this.stringCallback = null;
    }

    public ApiResponseCallback(StringCallback stringCallback) {
        this.listener = null;
        this.stringCallback = stringCallback;
    }

    @Override
    public final void onResponse(String body, Exception error) {
        String result = error == null ? body : null;
        if (listener != null) {
            listener.onResult(result);
        } else if (stringCallback != null) {
            stringCallback.onResult(result);
        }
    }
}
