/*
 * Parses the config JSON with Gson and copies each value into public fields of one shared
 * instance, writing three values into app preferences on the way. load first reads the chat-page
 * scripts and the stored values, then calls applyConfig, which fills the alias fields, prompt
 * texts and limits. Every key is required because each read goes straight through get and getAs. A
 * missing key therefore stops the load partway: fields already assigned keep their new values and
 * the rest keep their old ones.
 */
package config;

import android.content.Context;

import app.chat.web.AppUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * Holds every page script and limit read from res/raw/config.json (copied to private storage on
 * first start). MainActivity fills the chat-page scripts itself and then calls applyConfig;
 * AssistantActivity hands the whole file to load. Several callers name the same script
 * differently, so one key fills every field that stands for it.
 */
public final class ConfigLoader {
    /**
     * Created eagerly; getInstance still rebuilds it if the public field is ever set to null.
     */
    public static ConfigLoader instance = new ConfigLoader();

    // Chat-page scripts (MainActivity's names)
    public String setTextScript = "";
    public String submitScript = "";
    public String getResultScript = "";
    public String waitForResultScript = "";
    public String waitForPartialResultScript = "";
    public String addTopMarginScript = "";
    public String chatReadyScript = "";
    public String identifyCapacityScript = "";

    // The same scripts under the names other callers use
    public String promptPrefix = "";
    public String translateScript = "";
    public String extractTextScript = "";
    public String readAnswerScript = "";
    public String pollScript = "";
    public String keepAliveScript = "";
    public String getTextScript = "";
    public String statusScript = "";
    public String pingScript = "";
    public String script = "";
    public String initScript = "";

    // Prompt texts
    public String injectPrefix = "";
    public String injectPrefixAlt = "";
    public String articleLang = "";

    // Limits (the defaults are those of basegpt RemoteConfigModel)
    public int dailyLimit = 7;
    public int imageLimit = 2;
    public int proDailyLimit = 50;
    public int proImageLimit = 30;

    public static ConfigLoader getInstance() {
        if (instance == null) {
            instance = new ConfigLoader();
        }
        return instance;
    }

    /**
     * Reads the whole config file: the chat-page scripts and the Google-results script and text
     * limits that MainActivity stores in preferences, then everything else.
     */
    public void load(Context context, String json) {
        // Malformed text makes fromJson throw before any field changes.
        JsonObject configJson = new Gson().fromJson(json, JsonObject.class);
        setTextScript = configJson.get("setText").getAsString();
        submitScript = configJson.get("submit").getAsString();
        getResultScript = configJson.get("getResult").getAsString();
        waitForResultScript = configJson.get("waitForResult").getAsString();
        waitForPartialResultScript = configJson.get("waitForPartialResult").getAsString();
        // These three values go to preferences, not fields. They are written before applyConfig
        // runs, so they stay stored even if a later key is missing.
        AppUtils.setString(context, "google_result_script", configJson.get("getGoogleResults").getAsString());
        AppUtils.setInt(context, "max_text_length_summarize", configJson.get("max_text_length_summarize").getAsInt());
        AppUtils.setInt(context, "max_text_length_search", configJson.get("max_text_length_search").getAsInt());
        applyConfig(context, configJson);
    }

    /**
     * Fills the fields that MainActivity does not set itself.
     */
    public void applyConfig(Context context, JsonObject configJson) {
        // Takes the setText script, the same text load put into setTextScript.
        promptPrefix = configJson.get("setText").getAsString();

        // Reads the current answer and hands it to Android.onResult
        translateScript = extractTextScript = readAnswerScript = configJson.get("getResult").getAsString();
        // Waits for the whole answer (Android.onResult)
        script = configJson.get("waitForResult").getAsString();
        // Polled while the page loads: capacity check and chat-ready check
        pollScript = keepAliveScript = configJson.get("identifyCapacity").getAsString();
        getTextScript = statusScript = pingScript = configJson.get("chatReady").getAsString();
        initScript = configJson.get("addTopMargin").getAsString();

        injectPrefix = configJson.get("summarizePrefix").getAsString();
        injectPrefixAlt = configJson.get("summarizePrefixEnglish").getAsString();
        articleLang = configJson.get("articleLanguage").getAsString();

        // These replace the built-in defaults. If maxDailyTextPrompt is absent, the throw on this
        // line leaves all four defaults in place.
        dailyLimit = configJson.get("maxDailyTextPrompt").getAsInt();
        imageLimit = configJson.get("maxImagePrompt").getAsInt();
        proDailyLimit = configJson.get("maxDailyTextPromptPro").getAsInt();
        proImageLimit = configJson.get("maxDailyImagePromptPro").getAsInt();
    }
}
