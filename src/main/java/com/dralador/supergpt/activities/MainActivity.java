/*
 * Hosts the chat web page in a WebView and adds voice input, translation, reading aloud and ads
 * around it. onCreate first sends the user elsewhere when needed: to the intro, mode selection, a
 * shared link, the pro screen or assistant mode. Otherwise it copies a bundled JSON config into
 * ConfigLoader script strings, wires the WebView to the ChatWindowManager singleton and exposes
 * JsBridge to page scripts. Questions leave through sendToChat, which injects the configured
 * setText script; answers return through JsBridge.onPartialResult, onCompleted and onResult. Those
 * feed the auto reader, one-shot callback fields and processResult. The static instance fields let
 * other classes reach the live activity.
 */
package com.dralador.supergpt.activities;

import app.chat.ActionClickListener;
import app.chat.ClickActionListener;
import app.chat.CopyClickListener;
import app.chat.TaskRunnable;
import app.chat.NavigationClickListener;
import app.chat.UiRunnable;
import app.chat.TaskRunner;
import app.chat.DelayedTask;
import app.chat.UiTask;
import app.chat.TranslateTextTask;
import app.chat.ViewClickListener;
import clicks.CloseClickListener;
import app.listeners.ShareBarListener;
import clicks.TranslateClickListener;
import app.core.NavClickListener;
import app.listeners2.SharedArticleListener;
import app.listeners2.MainActivityTask;
import app.listeners2.MainClickListener;
import app.listeners2.MainPurchaseListener;
import app.listeners2.MainViewClickListener;
import app.listeners2.MenuSetupRunnable;
import app.listeners2.NoOpRunnable;
import app.listeners2.PartialSpeechHandler;
import app.listeners2.ResultClearCallback;
import app.listeners2.SpeakAloudUiUpdater;
import app.listeners2.SpeakButtonClickListener;
import app.listeners2.TtsSpeakCallback;
import app.listeners2.WebViewReadyListener;
import app.listeners2.ActivitySpeechListener;
import app.core.TextResultListener;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.speech.SpeechRecognizer;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import app.ui.callbacks.DispatchRunnable;
import androidx.appcompat.widget.h1_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import callbacks.UpdateFailureListener;

import com.dralador.supergpt.R;
import com.dralador.basegpt.history.HistoryActivity;
import com.dralador.basegpt.model.User;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.FirebaseFirestore;

import startup.ActivityTracker;
import app.chat.web.FirestoreManager;
import app.chat.web.WebViewTimer;
import app.chat.web.CapacityRetryTask;
import app.chat.web.ChatWindowManager;
import app.chat.web.ChatNavigationClient;
import app.chat.web.PageEventBus;
import app.chat.web.AudioPlayer;
import app.chat.web.AppUtils;
import app.util.StreamListener;
import app.chat.web.TranslateTask;
import helpers.TranslationCallback;
import helpers.CoverOrHistoryRunnable;
import app.chat.web.TtsManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.ui.actions.CustomPanel;
import popup.SpeakRunnable;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import ads.AdManager;
import ads.AdConsentManager;
import ads.AdDisplayCallback;
import ads.ConsentCallback;
import ads.SessionManager;
import billing.PurchaseManager;
import callbacks.AdsInitListener;
import config.ConfigLoader;
import speech.RecognitionListener;
import speech.SpeechCallback;
import speech.SpeechHelper;
import tasks.ConsentRunnable;
import app.core.DocumentUpdatedListener;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Set together with instance after the layout is inflated in onCreate; unlike instance, this
     * class never clears it in onDestroy.
     */
    public static MainActivity activeInstance;
    /**
     * Cleared in onDestroy only while it still points at this object, so a newer MainActivity that
     * has already replaced it keeps its reference.
     */
    public static MainActivity instance;
    /** Set while the recognized text is being edited: the pending send is skipped once. */
    public boolean isEditing;
    public ActivitySpeechListener ttsHelper;
    /**
     * One-shot: JsBridge.onResult hands it the plain-text answer and then sets it to null, so a
     * caller must set it again before each answer it wants.
     */
    public TextResultListener readAloudCallback;

    public TextView micButton;

    public WebView webView;
    /**
     * Read by JsBridge.onChatReady; a banner is requested only while this is false and the user is
     * not premium.
     */
    public boolean adDisplayed = false;

    /**
     * The first back press on the chat page sets it and shows a toast; a back press while it is
     * true finishes the activity.
     */
    public boolean backPressedOnce;

    public boolean isFirstRun;

    public boolean autoScroll = true;
    public NavigationView navigationView;
    public TextView translatedLanguageText;
    public TextView speechLanguageText, changeLanguageText, editButton, speechTextView;
    public ConstraintLayout translateLayout, speechLayout;
    public ImageView speakAloudButton, speechButton, closeSpeechButton, speakAloudTranslatedIcon;
    public EditText speechEditText;
    public TextView sendButton, shareTranslatedButton, expandText;
    public LinearLayout coverLayout, speakAloudTranslatedButton;

    public boolean pendingTranslation = false;
    /**
     * Starts as en-US and is replaced only by loadSpeechLanguage, when translate-to-English is off
     * and the saved language code does not contain en.
     */
    public String speechLanguage = "en-US";
    public String pendingText = "";
    public ImageView openCustomLayoutButton;
    public EditText googleSearchInput;
    /**
     * Created in onCreate when the auto_read_aloud preference is true, which is the default. It
     * receives streamed answer chunks from JsBridge.onPartialResult. stopSpeakAloud and an error
     * reply set it to null, after which chunks are no longer read.
     */
    public PartialSpeechHandler autoReader;
    /**
     * onBackPressed treats any WebView URL containing this string as the chat page.
     */
    public String chatUrl = "https://chat.openai.com/chat";

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Every streamed chunk in onPartialResult sets it to false, and onCompleted sets it to true
     * through the reader's activity, so it is true only after an answer's stream has ended.
     */
    public boolean partialResultPending;

    /**
     * Request code handed to requestPermissions when the microphone permission is missing.
     */
    private static final int REQUEST_RECORD_AUDIO_PERMISSION = 1;

    /**
     * Leaves speechLanguage unchanged when translate-to-English is on or when the saved code
     * contains en. Example: translateToEnglish false and speechLang fr gives fr, while a saved
     * en-GB keeps en-US. With nothing saved, the device language is the fallback, so an English
     * device keeps the default.
     */
    public static void loadSpeechLanguage(MainActivity mainActivity) {
        SharedPreferences preferences = mainActivity.getSharedPreferences("translateToEnglish", MODE_PRIVATE);
        boolean translateToEnglish = preferences.getBoolean("translateToEnglish", false);
        if (!translateToEnglish) {
            preferences = mainActivity.getSharedPreferences("speechLang", MODE_PRIVATE);
            String defaultLang = Locale.getDefault().getLanguage();
            String speechLang = preferences.getString("speechLang", defaultLang);
            if (!speechLang.contains("en")) {
                speechLang = preferences.getString("speechLang", Locale.getDefault().getLanguage());
                mainActivity.speechLanguage = speechLang;
            }
        }
    }

    /**
     * Empty text returns without touching the UI or the speaker. Otherwise the speaking state is
     * switched on first. For manual requests only, a SpeakRunnable is then posted to the UI thread
     * with the lazily created TtsManager. Every read then goes through
     * TtsManager.getInstance().speak with a TtsSpeakCallback for the same language and text, and a
     * speak_aloud analytics event is logged.
     */
    public static void speakText(MainActivity mainActivity, String text, String lang, boolean isAutoRead) {
        if (!"".equals(text)) {
            mainActivity.updateSpeakingState(true);

            if (!isAutoRead) {
                if (TtsManager.instance == null) {
                    TtsManager.instance = new TtsManager();
                }
                TtsManager ttsManager = TtsManager.instance;
                mainActivity.runOnUiThread(new SpeakRunnable(ttsManager, mainActivity, text, 0));
            }
            TtsManager.getInstance().speak(mainActivity, lang, text, new TtsSpeakCallback(mainActivity, lang, text));
            FirebaseAnalytics.getInstance(mainActivity).logEvent("speak_aloud", null);
        }

    }

    @Override
    public final void onStop() {
        // Stopping here cuts off reading aloud whenever the activity is no longer visible.
        super.onStop();
        stopSpeakAloud();
    }

    /**
     * Releases the shared AudioPlayer's player and nulls the field, so no later caller touches a
     * released player. It then stops text to speech, resets both speaker icons to the idle volume
     * image, and drops autoReader so streamed chunks are no longer read. Any exception is printed
     * and swallowed, which leaves the steps after the failing one undone.
     */
    public final void stopSpeakAloud() {
        try {

            if (AudioPlayer.getInstance().player != null) {
                AudioPlayer.getInstance().player.stop();
                AudioPlayer.getInstance().player.release();
                AudioPlayer.getInstance().player = null;
            }
            TtsManager.getInstance().stop();

            speakAloudButton.setImageResource(R.drawable.ic_baseline_volume_up_24);
            speakAloudButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.circle));

            speakAloudTranslatedIcon.setImageResource(R.drawable.ic_baseline_volume_up_24);
            speakAloudTranslatedIcon.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.circle));
            autoReader = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public StringBuilder textBuffer = new StringBuilder();

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
        AdConsentManager.getInstance();
        SessionManager.getInstance();
        PageEventBus.getInstance().stopTimer();
    }


    public boolean isLoading;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs on every launch until the isUserSaved preference is true; nothing in this method
        // sets it.
        if (!getSharedPreferences("isUserSaved", MODE_PRIVATE).getBoolean("isUserSaved", false)) {
            FirestoreManager.getInstance().saveUser(getApplicationContext());
        }
        SharedPreferences prefs = getSharedPreferences("introCompleted", MODE_PRIVATE);

        boolean isIntroCompleted = prefs.getBoolean("introCompleted", false);


        // Each redirect below finishes and returns before setContentView, so on those paths no
        // view field and neither static instance is set.
        if (!isIntroCompleted) {
            startActivity(new Intent(this, IntroActivity.class));
            finish();
            return;
        }

        // A missing mode sends the user to mode selection; this early return is also what keeps
        // appMode.equals further down from getting a null value.
        String mode = getSharedPreferences("appMode", MODE_PRIVATE).getString("appMode", null);
        if (mode == null) {
            startActivity(new Intent(this, SelectModeActivity.class));
            finish();
            return;
        }


        // A link extra is opened by whatever app handles ACTION_VIEW, and this activity closes
        // without showing the chat.
        if (getIntent().hasExtra("link")) {
            String link = getIntent().getStringExtra("link");
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            startActivity(browserIntent);
            finish();
            return;
        }

        if (getIntent().hasExtra("openProAA")) {
            Intent intent = new Intent(this, ProActivity.class);
            intent.putExtra("openProAA", true);
            startActivity(intent);
            finish();
            return;
        }

        String appMode = getSharedPreferences("appMode", MODE_PRIVATE).getString("appMode", null);

        // Assistant mode has its own activity, so the chat layout is never inflated on that path.
        if (appMode.equals("assistant")) {
            startActivity(new Intent(this, AssistantActivity.class));
            finish();
            return;
        }

        setContentView(R.layout.activity_drawer);
        // Published right after setContentView; the view fields are assigned further down in this
        // method.
        activeInstance = this;
        instance = this;
        // Ads and their consent flow start only for non-premium users. Consent is chained through
        // ConsentRunnable, ConsentCallback and AdsInitListener, and MobileAds.initialize receives
        // that chain as its completion listener.
        if (!AppUtils.isPremium(MainActivity.this)) {
            AdConsentManager.getInstance();
            ConsentRunnable consentRunnable = new ConsentRunnable(this, 2);
            SessionManager.getInstance();
            ConsentCallback consentCallback = new ConsentCallback(consentRunnable);
            MobileAds.initialize(this, new AdsInitListener(consentCallback, 1));
        }

        ConfigLoader scriptConfig = ConfigLoader.getInstance();
        Context applicationContext = getApplicationContext();
        if (!applicationContext.getDir("app", MODE_PRIVATE).exists()) {
            applicationContext.getDir("app", MODE_PRIVATE).mkdirs();
        }
        // The bundled config is copied out once and read from the app's private storage afterwards
        File configFile = new File(applicationContext.getDir("app", MODE_PRIVATE), "config.json");
        if (!configFile.exists()) {
            // Copies the raw resource in 1024-byte chunks until read returns -1 at end of stream.
            // On an IOException the partial file is deleted, so the next launch copies again
            // instead of parsing a truncated file.
            try (InputStream input = applicationContext.getResources().openRawResource(R.raw.config);
                 FileOutputStream output = new FileOutputStream(configFile)) {
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = input.read(buffer);
                    if (read <= 0) {
                        break;
                    }
                    output.write(buffer, 0, read);
                }
            } catch (IOException e) {
                e.printStackTrace();
                configFile.delete();
            }
        }
        if (configFile.exists()) {
            String json = null;
            // The file is read with a single read call into a buffer of its full length. If
            // reading fails, json stays null and Gson returns null for null input. The first get
            // below then throws inside the next try, so no script field is set.
            try (FileInputStream input = new FileInputStream(configFile)) {
                byte[] bytes = new byte[(int) configFile.length()];
                input.read(bytes);
                json = new String(bytes, "UTF-8");
            } catch (IOException e) {}
            try {
                // Every key is required. A missing key makes get return null and the next call
                // throws. Fields assigned before that key keep their new values; the later fields,
                // the AppUtils values and applyConfig are skipped. Keys whose values are read and
                // dropped are required for the same reason.
                JsonObject configJson = new Gson().fromJson(json, JsonObject.class);
                scriptConfig.setTextScript = configJson.get("setText").getAsString();
                scriptConfig.submitScript = configJson.get("submit").getAsString();
                scriptConfig.getResultScript = configJson.get("getResult").getAsString();
                scriptConfig.waitForResultScript = configJson.get("waitForResult").getAsString();
                scriptConfig.waitForPartialResultScript = configJson.get("waitForPartialResult").getAsString();
                scriptConfig.addTopMarginScript = configJson.get("addTopMargin").getAsString();
                configJson.get("checkChallenge").getAsString();
                scriptConfig.chatReadyScript = configJson.get("chatReady").getAsString();
                configJson.get("darkMode").getAsString();
                configJson.get("lightMode").getAsString();
                configJson.get("getTheme").getAsString();
                scriptConfig.identifyCapacityScript = configJson.get("identifyCapacity").getAsString();
                configJson.get("sideNav").getAsString();
                AppUtils.putString(applicationContext, "google_result_script", configJson.get("getGoogleResults").getAsString());
                AppUtils.putInt(applicationContext, "max_text_length_summarize", configJson.get("max_text_length_summarize").getAsInt());
                AppUtils.putInt(applicationContext, "max_text_length_search", configJson.get("max_text_length_search").getAsInt());
                scriptConfig.applyConfig(applicationContext, configJson);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The speech panel views are not looked up here; startSpeechRecognition finds them on
        // first use.
        micButton = findViewById(R.id.btnMic);


        speakAloudButton = findViewById(R.id.btnSpeakAloud);
        speakAloudTranslatedButton = findViewById(R.id.btnSpeakAloudTranslated);
        refreshButton = findViewById(R.id.refresh);
        webView = findViewById(R.id.webView);
        translateButton = findViewById(R.id.btnTranslate);
        closeButton = findViewById(R.id.btnClose);

        titleText = findViewById(R.id.txtTitle);



        expandButton = findViewById(R.id.btnExpend);
        bottomLayout = findViewById(R.id.lnrBottom);
        bottomButtonsLayout = findViewById(R.id.lnrBottomButtons);
        expandText = findViewById(R.id.txtExpend);


        translateLayout = findViewById(R.id.layoutTranslate);
        speakAloudTranslatedIcon = findViewById(R.id.btnSpeakAloudTranslatedIcon);
        shareTranslatedButton = findViewById(R.id.btnShareTranslated);
        translatedLanguageText = findViewById(R.id.txtLangTranslated);
        coverLayout = findViewById(R.id.coverView);

        askGoogleLayout = findViewById(R.id.layoutAskGoogle);
        googleSearchInput = findViewById(R.id.edtTextGoogle);

        openCustomLayoutButton = findViewById(R.id.btnOpenCustomLayout);
        googleLayout1 = findViewById(R.id.googleLnr1);
        googleLayout2 = findViewById(R.id.googleLnr2);
        googleLayout3 = findViewById(R.id.googleLnr3);
        Locale locale = Locale.US;


        boolean shareTextToSummarize = getIntent().hasExtra("sharedTextToSummarize");
        if (ChatWindowManager.instance == null) {
            ChatWindowManager.instance = new ChatWindowManager();
        }
        ChatWindowManager chatSession = ChatWindowManager.instance;
        WebView chatWebView = webView;
        View coverView = coverLayout;
        chatSession.popupParentWebView = chatWebView;
        // This plain client is replaced by ChatNavigationClient further down, after the settings
        // are applied.
        chatWebView.setWebViewClient(new WebViewClient());
        chatSession.customView = coverView;
        coverView.setVisibility(View.VISIBLE);
        // True when shared text waits to be summarized, otherwise equal to premium status.
        // Example: no shared text and not premium gives false, so CoverOrHistoryRunnable runs 3000
        // ms later. Shared text or premium gives 0 ms.
        boolean skipDelay = !shareTextToSummarize ? AppUtils.isPremium(this) : shareTextToSummarize;
        chatSession.popupParentWebView.loadUrl("https://chat.openai.com/chat");
        new Handler().postDelayed(new CoverOrHistoryRunnable(chatSession, this, 0), skipDelay ? 0L : 3000L);
        WebSettings settings = chatSession.popupParentWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        chatSession.userAgent = System.getProperty("http.agent");
        // The WebView reports the system http.agent value with Android appended, in place of its
        // own default user agent.
        settings.setUserAgentString(chatSession.userAgent + " Android");
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptThirdPartyCookies(chatSession.popupParentWebView, true);
        // The chrome client is an inner class bound to this ChatWindowManager instance. Together
        // with the two multiple-window settings below, it lets the page's window-opening calls
        // reach that manager.
        chatSession.popupParentWebView.setWebChromeClient(chatSession.new WindowChromeClient());
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportMultipleWindows(true);
        chatSession.context = this;
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDomStorageEnabled(true);
        settings.setSaveFormData(true);
        chatSession.popupParentWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        chatSession.popupParentWebView.setWebViewClient(new ChatNavigationClient(chatSession, chatWebView));
        // Page scripts call the JsBridge methods through the global name Android. WebView invokes
        // them on a background thread, which is why JsBridge posts its view work with
        // runOnUiThread.
        webView.addJavascriptInterface(new JsBridge(), "Android");

        SpeakButtonClickListener speakClickListener = new SpeakButtonClickListener(this);
        // Both speak buttons share one listener instance.
        speakAloudButton.setOnClickListener(speakClickListener);
        speakAloudTranslatedButton.setOnClickListener(speakClickListener);


        micButton.setOnClickListener(new MainViewClickListener(this, 0));

        refreshButton.setOnClickListener(new MainClickListener(this, 0));

        translateButton.setOnClickListener(new TranslateClickListener(this, 2));
        closeButton.setOnClickListener(new CloseClickListener(this, 2));

        shareTranslatedButton.setOnClickListener(new ActionClickListener(this, 4));
        expandButton.setOnClickListener(new ShareBarListener(this, 2));
        expandText.setOnClickListener(new CopyClickListener(this, 3));

        openCustomLayoutButton.setOnClickListener(new NavigationClickListener(this, 2));


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        // Show the menu icons in their own colors
        navigationView.setItemIconTintList(null);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // syncState draws the toolbar's drawer icon to match whether the drawer is currently open.
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);

        // MainActivityTask runs one second after onCreate.
        new Handler().postDelayed(new MainActivityTask(this, 0), 1000);


        FirebaseAnalytics.getInstance(this).logEvent("app_open", null);


        FirestoreManager.getInstance();
        try {
            FirebaseFirestore firestore = FirebaseFirestore.getInstance();
            User user = new User();
            user.lastDateActive = new Date();
            // The open counter is incremented locally first, so it grows even when the remote
            // write fails; the value sent is read back from the totalOpen preferences. A Firestore
            // update fails if the user document does not exist, and that failure goes to
            // UpdateFailureListener rather than being thrown.
            AppUtils.putInt(this, "totalOpen", getSharedPreferences("totalOpen", MODE_PRIVATE).getInt("totalOpen", 0) + 1);
            firestore.collection("GptUsers").document(AppUtils.getUserId(this))
                    .update("lastDateActive", user.lastDateActive, "totalOpen",
                    getSharedPreferences("totalOpen", MODE_PRIVATE).getInt("totalOpen", 0))
                    .addOnSuccessListener(new DocumentUpdatedListener()).addOnFailureListener(new UpdateFailureListener());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Results go to MainPurchaseListener; an exception thrown during the call is only
            // printed, so startup continues.
            PurchaseManager.getInstance().checkPurchases(this, new MainPurchaseListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        SharedPreferences prefs2 = getSharedPreferences("auto_read_aloud", MODE_PRIVATE);
        boolean auto_read_aloud = prefs2.getBoolean("auto_read_aloud", true);

        if (auto_read_aloud) {
            // Without this handler, streamed chunks are ignored and nothing is read aloud while
            // the answer arrives.
            autoReader = new PartialSpeechHandler(this);
        }


        if (getIntent().hasExtra("sharedTextToSummarize")) {
            String sharedText = getIntent().getStringExtra("sharedTextToSummarize");
            if (sharedText != null && !sharedText.isEmpty()) {
                PageEventBus.getInstance();
                // The listener joins the static PageEventBus list. JsBridge.onChatReady notifies
                // that list with the Chat event, so the shared text is handled only after the chat
                // page reports it is ready.
                SharedArticleListener playbackListener = new SharedArticleListener(this, sharedText);
                PageEventBus.listeners.add(playbackListener);
                Log.d("PageEvents", "registerListener: " + playbackListener.toString());
                Toast.makeText(this, "Summarizing in progress please wait...", Toast.LENGTH_SHORT).show();
            }
        }

        PageEventBus registry = PageEventBus.getInstance();
        CountDownTimer timer = registry.timer;
        if (timer != null) {
            // PageEventBus is a singleton, so a timer left by an earlier activity is cancelled
            // first and only one WebViewTimer runs; onChatReady and onDestroy stop it.
            timer.cancel();
        }
        registry.timer = new WebViewTimer(webView, this);
        registry.timer.start();

        ActivityTracker.getInstance().track(this);
    }


    public boolean isFirstAIinstance;


    public ImageView refreshButton, translateButton, closeButton, expandButton;
    public TextView titleText;
    public View bottomLayout, bottomButtonsLayout, askGoogleLayout, googleLayout1, googleLayout2, googleLayout3;


    /**
     * Acts on a finished answer only when the last voice input is non-empty. lastQuery holds the
     * last answer processed, so when onCompleted and onResult deliver the same string, the second
     * call returns early. CoverOrHistoryRunnable then runs on a new thread, off the UI thread.
     */
    public final void processResult(String result) {


        if (result != null && !result.equals("")) {
            if (speechInput == null || speechInput.equals("")) {
                return;
            }


            if (lastQuery.equals(result)) {
                return;
            }
            lastQuery = result;

            Thread thread = new Thread(new CoverOrHistoryRunnable(this, result, 1));

            thread.start();
        }
    }

    /**
     * Stores the recognized text in speechInput and shows it. After duration milliseconds it posts
     * TranslateTextTask with the saved speech language, or the device language if none is saved.
     * The recognition callback passes 1500 ms for final results and 0 ms for partial ones.
     */
    public final void showSpeechPreview(String result, int duration) {


        if (result != null && !result.isEmpty()) {
            speechInput = result;
            speechTextView.setText(speechInput);
            String langCodeToBeTranslated = Locale.getDefault().getLanguage();

            String to = getSharedPreferences("speechLang", MODE_PRIVATE).getString("speechLang", langCodeToBeTranslated);
            new Handler().postDelayed(new TranslateTextTask(this, to, speechInput, 1), duration);
        }


    }


    /**
     * Slides the panel down by its own height over 300 ms and runs DelayedTask when the slide
     * ends.
     */
    public final void hideSpeechLayout() {

        speechButton.clearAnimation();
        speechLayout.animate()
                .translationY(speechLayout.getHeight())
                .setDuration(300)
                .withEndAction(new DelayedTask(this, 1));
    }


    /**
     * UiTask is posted after 300 ms, the same length as the slide, through a Handler rather than
     * an end action.
     */
    public final void hideTranslateLayout() {

        translateLayout.animate()
                .translationY(translateLayout.getHeight())
                .setDuration(300);
        new Handler().postDelayed(new UiTask(this, 2), 300);
    }


    /**
     * lastResult is emptied before each question and set to the plain-text answer in onResult;
     * speechInput holds the latest recognized speech.
     */
    public String lastResult, speechInput;
    public String lastQuery = "";


    /**
     * Must run on the UI thread, since it drives the WebView and the keyboard. Double quotes
     * become single quotes, the rest is escaped, and the text is wrapped in a string literal after
     * setTextScript. Every newline in the whole script is then removed, so setTextScript must end
     * where a string literal can follow. Example: say "hi", a newline, then ok becomes the literal
     * "say 'hi'ok". A visible custom panel also receives the text and a TaskRunner.
     */
    public final void sendToChat(String text) {
        lastResult = "";
        String textToBeSent = text.replace("\"", "'");
        ConfigLoader config = ConfigLoader.getInstance();
        String js = (config.setTextScript + "\"" + escapeJsString(textToBeSent) + "\";")
                .replace("\n", "");
        CustomPanel customPanel = CustomPanel.getInstance();
        if (customPanel.overlayView != null && customPanel.overlayView.getVisibility() != View.GONE) {
            runOnUiThread(new UiRunnable(customPanel, textToBeSent, 2));
        }

        customPanel = CustomPanel.getInstance();
        if (customPanel.overlayView != null && customPanel.overlayView.getVisibility() != View.GONE) {
            runOnUiThread(new TaskRunner(customPanel, this, 2));
        }

        webView.evaluateJavascript(js, null);
        new Handler().postDelayed(new h1_2(this, 2), 1000);


        // Closes the soft keyboard tied to the WebView's window once the question is sent.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(webView.getWindowToken(), 0);

    }

    /**
     * Sends a question typed into the custom panel to the chat page.
     */
    public final void sendQuery(String text) {
        sendToChat(text);
    }

    /**
     * Backslashes are doubled first, so the backslashes added for quotes and carriage returns are
     * not doubled again. Example: one backslash becomes two, and a carriage return becomes
     * backslash r. U+2028 and U+2029 end a line inside older JavaScript string literals, so they
     * are escaped too. Plain newlines are left for sendToChat to strip.
     */
    private static String escapeJsString(String value) {
        return value.replace("\\", "\\\\")
                .replace("\"", "\\\"")
                .replace("\r", "\\r")
                .replace("\u2028", "\\u2028")
                .replace("\u2029", "\\u2029");
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        DrawerLayout drawer = findViewById(R.id.drawer_layout);

        drawer.closeDrawers();
        if (id == R.id.nav_settings) {
            Intent intent = new Intent(this, LanguageActivity.class);
            intent.putExtra("fromSettings", true);
            startActivity(intent);
            return true;
        }
        else if (id == R.id.nav_voice_settings) {
            startActivity(new Intent(MainActivity.this, VoiceSettingsActivity.class));
            return true;
        } else if (id == R.id.nav_share) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, "https://app.example/super-gpt");
            sendIntent.setType("text/plain");
            startActivity(sendIntent);
            return true;

        } else if (id == R.id.nav_remove_ads) {


            // The purchase outcome is delivered to RemoveAdsCallback.
            PurchaseManager.getInstance().purchase(this, new RemoveAdsCallback());


            return true;
        } else if (id == R.id.nav_history) {

            startActivity(new Intent(this, HistoryActivity.class));


            return true;

        }  else if (id == R.id.nav_pro) {
            startActivity(new Intent(this, ProActivity.class));
            return true;
        } else if (id == R.id.nav_my_subs) {
            try {
                // The catch covers the exception thrown when no installed app handles the link.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions")));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }else if (id == R.id.nav_open_aa_version) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/cargpt")));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;

        }
        else if (id == R.id.nav_support) {
            Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
            sendIntent.setData(Uri.parse("mailto:"));  // Only email apps should handle this
            sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@app.example"});
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Support: ");
            sendIntent.putExtra(Intent.EXTRA_TEXT, "uuid: " + AppUtils.getUserId(this) + "\n");
            // Without an email app nothing is started, and the item still reports itself as
            // handled.
            if (sendIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(sendIntent);
            }


            return true;
        } else if (id == R.id.nav_app_mode) {

            startActivity(new Intent(this, SelectModeActivity.class));
            return true;

        }

        return false;
    }

    @Override
    public final void onBackPressed() {


        if (webView != null) {
            String webViewUrl = webView.getUrl();
            if(webViewUrl != null && webViewUrl.contains(chatUrl)) {
                if(speechLayout != null && speechLayout.getVisibility() == View.VISIBLE) {

                    hideSpeechLayout();
                    return;
                }
                else if(translateLayout != null && translateLayout.getVisibility() == View.VISIBLE) {
                    hideTranslateLayout();
                    return;
                }
                CustomPanel customPanel = CustomPanel.getInstance();
                if(customPanel.overlayView != null && customPanel.overlayView.getVisibility() != View.GONE) {
                    runOnUiThread(new TaskRunnable(customPanel, 2));
                    return;
                }
                // A press while backPressedOnce is true finishes; the first press sets it, shows a
                // toast and posts a task to run 3000 ms later.
                if (backPressedOnce) {
                    finish();
                    return;
                }
                backPressedOnce = true;
                Toast.makeText(this, R.string.press_back_again_to_exit, Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(new androidx.activity.g(this, 4), 3000);
            }
            else if (webViewUrl != null && webViewUrl.contains("https://www.bing.com/")) {
                finish();
            }
            else   if (webView.canGoBack()) {
                webView.goBack();
            }
        }
    }


    public final void startSpeechRecognition() {

        // Without the microphone permission this only requests it and returns; recognition does
        // not start until the method is called again.
        if (ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.RECORD_AUDIO"}, REQUEST_RECORD_AUDIO_PERMISSION);
            return;
        }

        // A null speechLayout means the panel views have not been found yet, so lookup and
        // listener wiring happen once per activity.
        if (speechLayout == null) {
            speechLayout = findViewById(R.id.layoutSpeech);
            speechButton = findViewById(R.id.btnSpeech);
            speechTextView = findViewById(R.id.txtSpeech);
            closeSpeechButton = findViewById(R.id.btnCloseSpeech);
            speechLanguageText = findViewById(R.id.txtSpeechLanguage);
            changeLanguageText = findViewById(R.id.txtChangeSpeechLanguage);
            editButton = findViewById(R.id.editBtn);
            speechEditText = findViewById(R.id.edtSpeech);
            sendButton = findViewById(R.id.btnSend);

            closeSpeechButton.setOnClickListener(new ClickActionListener(this, 2));

            speechButton.setOnClickListener(new NavClickListener(this, 2));
            changeLanguageText.setOnClickListener(new ViewClickListener(this, 1));
            editButton.setOnClickListener(new MainViewClickListener(this, 1));
            sendButton.setOnClickListener(new MainClickListener(this, 1));


        }

        String langCodeToBeTranslated = Locale.getDefault().getLanguage();
        String from = getSharedPreferences("speechLang", MODE_PRIVATE).getString("speechLang", langCodeToBeTranslated);

        String yourLanguage = getResources().getString(R.string.your_language);
        // Example: a saved speechLang of fr on an English device shows the your_language text
        // followed by French, since getDisplayLanguage names the language in the default locale.
        String label = new StringBuilder(yourLanguage).append(new Locale(from).getDisplayLanguage()).toString();
        speechLanguageText.setText(label);
        speechLayout.setVisibility(View.VISIBLE);
        speechLayout.animate()
                .translationY(0)
                .setDuration(300);


        FirebaseAnalytics.getInstance(this).logEvent("speech_to_text", null);
        langCodeToBeTranslated = Locale.getDefault().getLanguage();
        String languageToSpeech = getSharedPreferences("speechLang", MODE_PRIVATE).getString("speechLang", langCodeToBeTranslated);

        if (SpeechHelper.instance == null) {
            SpeechHelper.instance = new SpeechHelper();
        }
        // The SpeechHelper singleton is reused, but each call gives it a new callback, recognizer
        // and intent, so the latest call receives the results.
        SpeechHelper speechHelper = SpeechHelper.instance;
        SpeechCallback speechCallback = new SpeechCallback() {


            @Override
            public void onCommand(String command) {

            }

            @Override
            public void onResult(String result, boolean full, boolean isStopped) {

                // Final results wait 1500 ms before translation, while partial ones are translated
                // at once.
                if(full) {

                    showSpeechPreview(result, 1500);
                }
                else {
                    showSpeechPreview(result, 0);
                }


            }

            @Override
            public void onMessage(String message) {

                Toast.makeText(MainActivity.this, message, Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onError(int error) {
                // Error codes without a case below keep this generic message.
                String msg = "Error recognizing speech";

                switch(error) {
                    case SpeechRecognizer.ERROR_SPEECH_TIMEOUT :
                        msg = "Cant't listen more";
                        break;
                    case SpeechRecognizer.ERROR_AUDIO :
                        msg = "Error recording audio";
                        break;
                    case SpeechRecognizer.ERROR_CLIENT :
                        msg = "client side error";
                        break;
                    case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS :
                        msg = "Permissions not granted";
                        break;
                    case SpeechRecognizer.ERROR_NETWORK :
                        msg = "Network error";
                        break;
                    case SpeechRecognizer.ERROR_NETWORK_TIMEOUT :
                        msg = "Timeout";
                        break;
                    case SpeechRecognizer.ERROR_NO_MATCH :
                        msg = "No matched Text, try again";
                        break;
                    case SpeechRecognizer.ERROR_RECOGNIZER_BUSY :
                        msg = "Speech recognition busy";
                        break;
                }
                Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT).show();

            }
        };
        try {
            speechHelper.callback = speechCallback;
            SpeechRecognizer.isRecognitionAvailable(this);
            speechHelper.recognizer = SpeechRecognizer.createSpeechRecognizer(this);
            speechHelper.intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
            // Asks for free-form dictation with partial results in the saved speech language; the
            // recognizer's events go to a RecognitionListener built on the helper.
            speechHelper.intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
            speechHelper.intent.putExtra("android.speech.extra.PARTIAL_RESULTS", true);
            speechHelper.intent.putExtra("android.speech.extra.LANGUAGE", languageToSpeech);
            speechHelper.recognizer.setRecognitionListener(new RecognitionListener(speechHelper));
            speechHelper.recognizer.startListening(speechHelper.intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Empty text returns without calling either callback. Each period becomes a period plus a
     * newline, so Hi. Bye. becomes Hi., a newline, Bye. and a newline. When both languages match,
     * callback gets that text at once; otherwise TranslateTask runs with text, from and to, and
     * calls back with its result. In both cases pendingResultCallback gets the same text once and
     * is then cleared.
     */
    public final void translateText(String text, String from, String to, TranslationCallback callback) {


        if ("".equals(text)) return;

        text = text.replaceAll("\\.", ".\n");
        if (from.equals(to)) {
            callback.onTranslated(text);

            if (pendingResultCallback != null) {
                pendingResultCallback.onTranslated(text);
            }
            pendingResultCallback = null;
            return;
        }

        TranslateTask translateTask = new TranslateTask();
        translateTask.callback = new TranslateTask.Callback() {
            @Override
            public void onTextTranslated(String result) {

                callback.onTranslated(result);


                if (pendingResultCallback != null) {
                    pendingResultCallback.onTranslated(result);
                }
                pendingResultCallback = null;
            }
        };
        translateTask.execute(text, from, to);
    }

    /**
     * One-shot: cleared by whichever comes first, a translateText completion or JsBridge.onResult.
     */
    public TranslationCallback pendingResultCallback;
    /**
     * One-shot: only JsBridge.onResult calls it, and then clears it.
     */
    public ResultClearCallback secondaryResultCallback;


    /**
     * Posts to the UI thread because callers include JsBridge methods, which run on a WebView
     * background thread.
     */
    public final void updateSpeakingState(boolean isSpeaking) {
        runOnUiThread(new SpeakAloudUiUpdater(this, isSpeaking));
    }

    /**
     * Only methods marked JavascriptInterface can be called by page scripts, and they run on a
     * WebView background thread, not the UI thread.
     */
    public final class JsBridge {
        public final MainActivity mainActivity = MainActivity.this;


        @JavascriptInterface
        public void onCaptcha() {
            Log.d("onCaptcha", "onCaptcha");
        }



        @JavascriptInterface
        public void onChatInCapacity() {
            Log.d("onChatInCapacity", "onChatInCapacity");
            if (ChatWindowManager.instance == null) {
                ChatWindowManager.instance = new ChatWindowManager();
            }
            ChatWindowManager chatSession = ChatWindowManager.instance;
            Activity activity = MainActivity.this;
            if (chatSession.retryCount > 4) {
                chatSession.retryCount = 0;
            } else {
                activity.runOnUiThread(new CapacityRetryTask(chatSession, activity, 1));
            }


        }


        @JavascriptInterface
        public void onChatReady() {
            Log.d("onChatReady", "onChatReady");
            PageEventBus.getInstance().stopTimer();
            PageEventBus.getInstance().notifyListeners(PageEventBus.PageEvent.Chat);
            if(!AppUtils.isPremium(MainActivity.this) && !adDisplayed) {
                AdConsentManager.getInstance();
                WebViewReadyListener readyListener = new WebViewReadyListener(MainActivity.this);
                if (!AppUtils.isPremium(MainActivity.this)) {
                    SessionManager.getInstance();
                    AdDisplayCallback adDisplayCallback = new AdDisplayCallback(readyListener);
                    AdManager.getInstance().loadBanner(MainActivity.this,
                            (ViewGroup) findViewById(R.id.ad_view_container), adDisplayCallback);
                }
            }
            runOnUiThread(new MenuSetupRunnable(MainActivity.this, 1));
            runOnUiThread(NoOpRunnable.INSTANCE);
            if(AppUtils.getBoolean(MainActivity.this, "defaultCustomMain")) {
                runOnUiThread(new h1_2(this, 3));

            }

        }

        @JavascriptInterface
        public void onPartialResult(String text) {
            Log.d("onPartialResult", text);
            partialResultPending = false;


            boolean isError = text.startsWith("An error occurred") || text.startsWith("Hmm..");
            if(isError) {
                runOnUiThread(new DispatchRunnable(this, 3));
                autoReader = null;
                return;
            }
            // The field is copied once because the UI thread can set it to null between the check
            // and the call.
            PartialSpeechHandler reader = autoReader;
            if(reader != null) {

                Log.d("onPartialResult", text);
                reader.appendChunk(text);
            }
        }
        @JavascriptInterface
        public void onCompleted(String text) {

            Log.d("onPartialResultCompleted", text);
            PartialSpeechHandler reader = autoReader;
            if(reader != null) {
                Log.e("onCompleted11", "onCompleted11");
                reader.activity.partialResultPending = true;
                // If the last utterance already ended, no later onDone ends the speaking state
                if (!TtsManager.getInstance().isSpeaking()) {
                    updateSpeakingState(false);
                }
                StreamListener chunkListener = reader.next;
                if (chunkListener != null) {
                    ((PartialSpeechHandler) chunkListener).markCompleted();
                }

            }
            if(!AppUtils.getBoolean(getApplicationContext(), "translateToEnglish")) {
                processResult(text);
            }
            runOnUiThread(new MenuSetupRunnable(MainActivity.this, 1));

        }

        @JavascriptInterface
        public void onResult(String result) {

            // Turn the HTML answer into plain text, keeping list items as bullets or numbers
            result = result.replaceAll("<p>", "").replaceAll("</p>", "\n").replaceAll("<br>", "\n")
                    .replaceAll("<br/>", "\n");
            Matcher listMatcher = Pattern.compile("<ul>(.*?)</ul>").matcher(result);
            while (listMatcher.find()) {
                String list = listMatcher.group(1);
                Matcher itemMatcher = Pattern.compile("<li>(.*?)</li>").matcher(list);
                while (itemMatcher.find()) {
                    String item = itemMatcher.group(1);
                    result = result.replace("<li>" + item + "</li>", "  \u2022 " + item + "\n");
                }
                result = result.replace("<ul>" + list + "</ul>", "").replace("<ul>", "\n").replace("</ul>", "\n");
            }
            Matcher orderedMatcher = Pattern.compile("<ol>(.*?)</ol>").matcher(result);
            int number = 1;
            while (orderedMatcher.find()) {
                number = 1;
                String list = orderedMatcher.group(1);
                Matcher itemMatcher = Pattern.compile("<li>(.*?)</li>").matcher(list);
                while (itemMatcher.find()) {
                    String item = itemMatcher.group(1);
                    result = result.replace("<li>" + item + "</li>", "  " + number + ". " + item + "\n");
                    number++;
                }
                result = result.replace("<ol>" + list + "</ol>", "").replace("<ol>", "\n").replace("</ol>", "\n");
            }
            // Removes every remaining tag, including lists whose content spans a line break, which
            // the dot in the list patterns does not match; such items get no bullet or number.
            result = result.replaceAll("<[^>]*>", "");
            lastResult = result;



            // The three one-shot callbacks are called in this order and each is cleared
            // afterwards, so each one waits for at most one answer.
            if(pendingResultCallback != null) {
                pendingResultCallback.onTranslated(result);
            }
            pendingResultCallback = null;

            if(secondaryResultCallback != null) {
                secondaryResultCallback.onResult(result);
            }
            secondaryResultCallback = null;

            if (readAloudCallback != null) {
                readAloudCallback.onResult(result);
            }
            readAloudCallback = null;

            // With translate-to-English on, answers skip processResult here, just as in
            // onCompleted.
            if(!AppUtils.getBoolean(getApplicationContext(), "translateToEnglish")) {
                processResult(result);
            }

        }
    }


}
