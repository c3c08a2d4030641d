/*
 * Builds a Prompt from the device, the signed-in Firebase user and the request fields, serializes
 * it with Gson and posts it to the image path with a 90-second timeout. The answer is checked and
 * reduced to two strings for the callback.
 */
package api;

import android.app.Activity;

import com.dralador.basegpt.model.Prompt;
import com.dralador.basegpt.model.PromptResponse;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.gson.Gson;

import app.core.AppUtils;
import app.core.ResultCallback;

/**
 * The backend client for prompts and image generation.
 */
public final class PromptApiClient extends ApiClient {
    /**
     * Kept apart from ApiClient.instance, so ApiClient.getInstance and PromptApiClient.getInstance
     * return different objects.
     */
    public static PromptApiClient promptInstance;

    public static PromptApiClient getInstance() {
        if (promptInstance == null) {
            promptInstance = new PromptApiClient();
        }
        return promptInstance;
    }

    /**
     * Asks the backend for an image from the query (or, when it is empty, from the context text).
     * The callback gets (image URL, image prompt) on success and ("error", message) on failure.
     */
    public final void generateImage(Activity activity, String query, String contextText, String artStyle, String quality, ResultCallback callback) {
        // init runs on every call, so the backend URL can be read even if nothing else has
        // initialized ApiClient.
        init(activity);
        Prompt prompt = new Prompt();
        prompt.deviceId = AppUtils.getDeviceId(activity);
        prompt.token = AppUtils.getDeviceId(activity);
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // A signed-out user sends a null email.
        prompt.email = user != null ? user.getEmail() : null;
        prompt.app = activity.getPackageName();
        prompt.imagePrompt = query;
        prompt.text = contextText;
        prompt.style = artStyle;
        prompt.quality = quality;
        // The pro state is read when the call is made.
        prompt.isProUser = AppUtils.isPro(activity);
        sendRequest(new Gson().toJson(prompt), "supergpt/generateImage", 90, new Callback() {
            @Override
            public void onResponse(String body, Exception error) {
                PromptResponse response = readResponse(body, error);
                // Success needs a parsed body, isOk and a non-empty imageUrl. Any other case
                // reports "error", with the backend's errorMessage when a body was parsed and null
                // otherwise.
                if (response != null && response.isOk && response.imageUrl != null && !response.imageUrl.isEmpty()) {
                    callback.onResult(response.imageUrl, response.imagePrompt);
                } else {
                    callback.onResult("error", response != null ? response.errorMessage : null);
                }
            }
        });
    }
}
