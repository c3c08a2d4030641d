package config;

import android.content.Context;

import app.chat.web.AppUtils;

import tb.o_2;

/**
 * Holds every page script and limit read from res/raw/config.json (copied to private storage on
 * first start). MainActivity fills the chat-page scripts itself and then calls applyConfig;
 * AssistantActivity hands the whole file to load. Several callers name the same script
 * differently, so one key fills every field that stands for it.
 */
public final class ConfigLoader {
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
        o_2 configJson = new tb.h_2().b(json, o_2.class);
        setTextScript = configJson.k("setText").h();
        submitScript = configJson.k("submit").h();
        getResultScript = configJson.k("getResult").h();
        waitForResultScript = configJson.k("waitForResult").h();
        waitForPartialResultScript = configJson.k("waitForPartialResult").h();
        AppUtils.setString(context, "google_result_script", configJson.k("getGoogleResults").h());
        AppUtils.setInt(context, "max_text_length_summarize", configJson.k("max_text_length_summarize").a());
        AppUtils.setInt(context, "max_text_length_search", configJson.k("max_text_length_search").a());
        applyConfig(context, configJson);
    }

    /**
     * Fills the fields that MainActivity does not set itself.
     */
    public void applyConfig(Context context, o_2 configJson) {
        promptPrefix = configJson.k("setText").h();

        // Reads the current answer and hands it to Android.onResult
        translateScript = extractTextScript = readAnswerScript = configJson.k("getResult").h();
        // Waits for the whole answer (Android.onResult)
        script = configJson.k("waitForResult").h();
        // Polled while the page loads: capacity check and chat-ready check
        pollScript = keepAliveScript = configJson.k("identifyCapacity").h();
        getTextScript = statusScript = pingScript = configJson.k("chatReady").h();
        initScript = configJson.k("addTopMargin").h();

        injectPrefix = configJson.k("summarizePrefix").h();
        injectPrefixAlt = configJson.k("summarizePrefixEnglish").h();
        articleLang = configJson.k("articleLanguage").h();

        dailyLimit = configJson.k("maxDailyTextPrompt").a();
        imageLimit = configJson.k("maxImagePrompt").a();
        proDailyLimit = configJson.k("maxDailyTextPromptPro").a();
        proImageLimit = configJson.k("maxDailyImagePromptPro").a();
    }
}
