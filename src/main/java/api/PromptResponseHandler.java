/*
 * Turns every outcome of a prompt request into one onFinished call: the text with a null exception
 * on success, or a message with an exception otherwise, so listeners branch on the second
 * argument.
 */
package api;

import android.content.Context;

import com.dralador.basegpt.model.PromptResponse;
import com.google.gson.Gson;

import app.core.ErrorListener;

/**
 * Reads the answer of cargpt/sendPrompt and hands the answer text (or the error text with the
 * failure) to the listener.
 */
public final class PromptResponseHandler implements ApiClient.Callback {
    public final ErrorListener listener;

    public PromptResponseHandler(ErrorListener listener, Context context) {
        this.listener = listener;
        ApiClient.init(context);
    }

    @Override
    public final void onResponse(String body, Exception error) {
        if (error != null || body == null) {
            // Transport failures always get the fixed message. A null body without an error gets a
            // new exception, so the second argument is never null on failure.
            listener.onFinished("Something went wrong, please try again.", error != null ? error : new Exception("empty answer"));
            return;
        }
        PromptResponse response;
        try {
            response = new Gson().fromJson(body, PromptResponse.class);
        } catch (Exception e) {
            listener.onFinished("Something went wrong, please try again.", e);
            return;
        }
        // isOk with a null text also counts as failure; the backend's errorMessage is used when
        // present, else the fixed message, and either is wrapped in an exception.
        if (response != null && response.isOk && response.textResponse != null) {
            listener.onFinished(response.textResponse, null);
        } else {
            String message = response != null && response.errorMessage != null ? response.errorMessage : "Something went wrong, please try again.";
            listener.onFinished(message, new Exception(message));
        }
    }
}
