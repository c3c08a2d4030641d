/*
 * Builds a Prompt from the activity's identity, pro status and the caller's image settings,
 * serializes it with Gson and posts it to the backend through the shared ApiClient. The reply is
 * turned into a PromptResponse and reduced to one callback call: either the image URL with its
 * eta, or "error" with a message.
 */
package core;

import android.app.Activity;

import com.dralador.basegpt.model.Prompt;
import com.dralador.basegpt.model.PromptResponse;
import com.google.gson.Gson;

import api.ApiClient;
import app.credits.AppUtils;
import app.credits.ResultCallback;

/**
 * Generates the images of the image generator screen through the app's backend
 * (supergpt/generateImage).
 */
public final class ArtGenerator {
    public static ArtGenerator instance;

    public static ArtGenerator getInstance() {
        if (instance == null) {
            instance = new ArtGenerator();
        }
        return instance;
    }

    /**
     * Asks for an image of imagePrompt in the given style and quality ("default", "high" or
     * "ultra"); text is context the backend may make the prompt from (null here). The callback
     * gets, on the main thread, (image URL, eta) on success, where eta is the number of seconds
     * until the image can be loaded (null or "0" when it is ready), and ("error", message) on
     * failure.
     */
    public final void generate(Activity activity, String text, String imagePrompt, String style, String quality, ResultCallback callback) {
        // Initialized on every call, before getInstance is used below.
        ApiClient.init(activity);
        Prompt prompt = new Prompt();
        // The device id and the token both carry the getImei value.
        prompt.deviceId = AppUtils.getImei(activity);
        prompt.token = AppUtils.getImei(activity);
        prompt.email = AppUtils.getUserEmail(activity);
        prompt.app = activity.getPackageName();
        prompt.text = text;
        prompt.imagePrompt = imagePrompt;
        prompt.style = style;
        prompt.quality = quality;
        prompt.isProUser = AppUtils.isPro(activity);
        ApiClient.getInstance().sendRequest(new Gson().toJson(prompt), "supergpt/generateImage", 90, new ApiClient.Callback() {
            @Override
            public void onResponse(String body, Exception error) {
                PromptResponse response = ApiClient.readResponse(body, error);
                // Success needs all three: a response, isOk, and a non-empty imageUrl. An ok reply
                // without a URL goes to the error branch.
                if (response != null && response.isOk && response.imageUrl != null && !response.imageUrl.isEmpty()) {
                    callback.onResult(response.imageUrl, response.eta);
                } else {
                    // When readResponse gives null, the message passed on is null too.
                    callback.onResult("error", response != null ? response.errorMessage : null);
                }
            }
        });
    }
}
