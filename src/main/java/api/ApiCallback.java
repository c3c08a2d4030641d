/*
 * Adapts the backend's raw callback to a single-string listener: the body is parsed by
 * ApiClient.readResponse and only textResponse is passed on.
 */
package api;

import com.dralador.basegpt.model.PromptResponse;

import app.core.TextResultListener;
import app.credits.StringCallback;

/**
 * Reads the answer as a PromptResponse and hands its textResponse to the listener; an empty text on failure.
 */
public final class ApiCallback implements ApiClient.Callback {
    public final StringCallback listener;

    public ApiCallback(TextResultListener listener) {
        // The TextResultListener is adapted by method reference, so both constructors end up
        // holding the same StringCallback type.
        this.listener = listener::onResult;
    }

    public ApiCallback(StringCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onResponse(String body, Exception error) {
        PromptResponse response = ApiClient.readResponse(body, error);
        // Failure, unparsable JSON and a missing text all become the empty string, so the listener
        // cannot tell them apart.
        String text = response != null && response.textResponse != null ? response.textResponse : "";
        listener.onResult(text);
    }
}
