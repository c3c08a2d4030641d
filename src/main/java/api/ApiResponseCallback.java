/*
 * Passes the raw body through unparsed; any failure becomes null, so the callback must handle a
 * null string.
 */
package api;

import app.credits.StringCallback;

/**
 * Hands the raw body of the answer to the callback; null on failure.
 */
public final class ApiResponseCallback implements ApiClient.Callback {
    public final StringCallback stringCallback;

    public ApiResponseCallback(StringCallback stringCallback) {
        this.stringCallback = stringCallback;
    }

    @Override
    public final void onResponse(String body, Exception error) {
        stringCallback.onResult(error == null ? body : null);
    }
}
