/*
 * Drives one chat screen that runs in one of two modes: in text mode prompts go through
 * PromptApiClient to a server endpoint under daily quotas and ad rules, and in web mode they are
 * injected as JavaScript into a WebView whose page reports back through JsBridge callbacks. Around
 * that flow it manages speech input through the shared SpeechRecognizerHolder, read-aloud through
 * TtsManager and SoundManager, translation of results, and image generation under free and premium
 * limits. Most state is public and is shared with listener classes built with this controller, and
 * with the ChatScreen and ImageGenPanel singletons. In web mode initViews must run before anything
 * touches webView or the translate controls, and the speech panel views are bound only on the
 * first startSpeechRecognition.
 */
package app.chat;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.speech.SpeechRecognizer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dralador.basegpt.activities.ProActivity;
import com.dralador.basegpt.model.Article;
import com.dralador.basegpt.model.Prompt;
import com.dralador.supergpt.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ads.AdLoader;
import ads.AdManager;
import config.ConfigLoader;
import api.PromptApiClient;
import api.PromptResponseHandler;
import app.chat.web.TtsManager;
import app.credits.ActivityViewFinder;
import app.core.TextResultListener;
import app.core.AppUtils;
import app.core.ChatCapacityRunnable;
import core.CustomLayoutListener;
import core.DelayedEvaluateRunnable;
import app.core.FeedCallback;
import app.core.FirestoreLogger;
import app.core.ImageStorage;
import app.core.IntroStartListener;
import app.core.NavClickListener;
import app.core.OptionClickListener;
import app.core.PageEvents;
import app.core.ResponseListener;
import core.SendClickListener;
import app.core.SoundManager;
import core.SpeechCloseListener;
import core.TextTranslator;
import app.core.WebViewManager;
import search.GoogleSearchPanel;
import app.feed.SessionResetter;
import format.TextSpanBuilder;
import imagegen.CloseImageListener;
import imagegen.GeneratedImageListener;
import imagegen.ImageGenPanel;
import imagegen.ProButtonListener;
import imagegen.SaveClickListener;
import imagegen.StylesCallback;
import speech.RecognitionCallback;
import speech.SpeechListener;
import speech.SpeechRecognizerHolder;
import strings.StringJoiner;
import text.HtmlTagHelper;

/**
 * Holds the views and flags of one chat screen; listener objects receive this controller and read
 * or write its public fields directly, so renaming or retyping a field affects them too.
 */
public final class ChatScreenController {
    public Activity activity;
    /**
     * Static slot for a shared controller; nothing in this class assigns it, so whatever uses it
     * must set it first.
     */
    public static ChatScreenController instance;
    public LinearLayout speakTranslatedButton, coverView;
    public View bottomPanel, bottomButtonsPanel, rootView;
    public ConstraintLayout translatePanel, speechPanel;
    public WebView webView;
    public String lastSpokenText, lastTranslation;
    /**
     * Starts as a US English tag; updateSpeechLanguage replaces it only when the saved speech
     * language does not contain "en" and translate-to-English is off.
     */
    public String speechLanguage = "en-US";
    public TextView titleText, expandText, shareTranslatedButton,
            translatedLanguageText, micLabel, speechLanguageText,
            changeLanguageText, speechTextView, editButton, sendButton;
    public ImageView translateButton, closeButton, expandButton,
            speakTranslatedIcon, speechIcon, closeSpeechButton, speakAloudButton,
            openCustomButton;
    /**
     * Cleared by evaluateInWebView before each web prompt and refilled by JsBridge.onResult with
     * the tag-stripped answer.
     */
    public String lastResult;
    /**
     * isGenerating guards generateImage against overlapping requests, and adShown and
     * adAfterSecondPrompt gate the ad shown after a text prompt in sendPromptToServer.
     */
    public boolean isGenerating = false, isSpeechActive, isInitialized, useInterstitialAd = false, adShown = false,
            adAfterSecondPrompt = false;
    /**
     * Counts text-mode prompts that passed the daily limit; it is only compared with 2 when
     * adAfterSecondPrompt is set.
     */
    public int promptCount = 0;
    public TextResultListener textResultCallback;
    /*---------------Mode (Text = 1 / Web = 2)---------------------*/
    public int mode = 1;
    public EditText speechEditText;
    /**
     * Receives streamed chunks in onPartialResult; it is set to null when the page reports an
     * error and by stopAllAudio, so the later chunks of that answer are dropped.
     */
    public ChatStreamListener partialResultHandler;
    public boolean resultCompleted;
    public boolean isEditing = false, isActive = true;
    public ActivityViewFinder hostHolder;
    public GoogleSearchPanel searchPanel;
    /**
     * One-shot listener: onResult calls it with the cleaned answer once and then clears it.
     */
    public ClearPendingCallback pendingTextCallback;
    /** The speech callback of streamed read-aloud, created on first use (ChatStreamListener). */
    public StreamSpeechCallback streamSpeechCallback;
    /** The text last shown in the translate panel's title, spoken by its speak button. */
    public String pendingText;

    /**
     * Last text passed on by processQuery; an identical repeat is ignored, so the same answer
     * reported by both onCompleted and onResult is stored only once.
     */
    public String lastQuery = "";

    public StringBuilder textBuffer = new StringBuilder();

    /**
     * Loads an interstitial for the host activity; the intent's showAd extra, false when absent,
     * is handed to the callback, which decides what happens once the load finishes.
     */
    public static void handleAdIntent(ChatScreenController controller) {
        boolean showAd = controller.hostHolder.activity.getIntent().getBooleanExtra("showAd", false);
        AdManager.getInstance().loadAd(controller.hostHolder.activity, false, new InterstitialLoadCallback(controller, showAd));
    }

    /**
     * Back press handling that depends on the mode; in text mode it only closes an open image
     * panel and never navigates.
     */
    public void handleBackPress() {
        if (mode == 1) {
            View layoutCustom = ChatScreen.getInstance().layoutCustom;
            // The image panel is closed only while the custom layout is showing and the panel
            // itself is visible; its image and text references are dropped so a later generation
            // binds fresh views.
            if (layoutCustom != null && layoutCustom.getVisibility() != View.GONE) {
                View panelView = ImageGenPanel.getInstance().view;
                if (panelView != null && panelView.getVisibility() == View.VISIBLE) {
                    ImageGenPanel panel = ImageGenPanel.getInstance();
                    View view = panel.view;
                    if (view != null) {
                        view.setVisibility(View.GONE);
                        panel.generatedImage = null;
                        panel.contentText = null;
                    }
                }
            }
            // Text mode ends here, so the web-view checks below apply to web mode only.
            return;
        }
        if (webView == null)
            return;

        // Priority order: an open speech panel closes first, then the translate panel, and only
        // with neither open does the WebView go back in its history.
        if (speechPanel != null && speechPanel.getVisibility() == View.VISIBLE) {
            hideSpeechPanel();
        } else if (translatePanel != null && translatePanel.getVisibility() == View.VISIBLE) {
            hideTranslatePanel();
        } else if (webView.canGoBack() && !webView.getUrl().startsWith("https://chat.openai.com/chat")) {
            webView.goBack();
        }
    }

    /**
     * Starts one image generation from the typed query or, when that is empty, from the context
     * query; the result is delivered to a FeedCallback built on this controller.
     */
    public void generateImage(String query, String contextQuery) {
        // Both empty means there is nothing to draw, so the user is told and no quota is touched.
        if (TextUtils.isEmpty(query) && TextUtils.isEmpty(contextQuery)) {
            Toast.makeText(activity, "Ask something to generate image", Toast.LENGTH_SHORT).show();
            return;
        }

        ChatScreen chatScreen = ChatScreen.getInstance();
        // When the custom layout is showing, a task on the chat screen's handler runs before
        // generation starts.
        if (chatScreen.layoutCustom != null && chatScreen.layoutCustom.getVisibility() != View.GONE) {
            chatScreen.handler.post(new androidx.activity.c_2(chatScreen, 1));
        }

        // Free users are capped by a lifetime count; for example, with imageLimit 5 and a stored
        // imageCount of 5 the Pro screen opens, the limit toast shows and the image button comes
        // back.
        if (!isPremium()) {
            int limit = ConfigLoader.getInstance().imageLimit;
            int count = AppUtils.getInt2(activity, "imageCount", 0);
            if (count >= limit) {
                Intent intent = new Intent(hostHolder.activity, ProActivity.class);
                hostHolder.activity.startActivity(intent);
                Toast.makeText(activity, "You have reached your limit of image prompts", Toast.LENGTH_LONG).show();
                isGenerating = false;
                ChatScreen.getInstance().showImageButton();
                return;
            }
        } else {
            // Premium users have a separate daily cap; for example, with proImageLimit 20 and 20
            // images used today the request stops with a toast.
            int limit = ConfigLoader.getInstance().proImageLimit;
            int count = AppUtils.getDailyImageUsage(activity);
            if (count >= limit) {
                Toast.makeText(activity, "You have reached your daily limit of image prompts", Toast.LENGTH_SHORT).show();
                isGenerating = false;
                return;
            }
            // The daily counter is written only when no generation is running; with 3 used it
            // stores 4 before the request is sent.
            if (!isGenerating) AppUtils.setInt(activity, "totalDailyImageUsage", ++count);
        }

        // A generation already in flight blocks a second one; the flag is set again below and the
        // feed callback must reset it.
        if (isGenerating) return;

        isGenerating = true;
        String artStyle = AppUtils.getString2(activity, "artStyle", "Original");
        // The saved art style defaults to "Original" when the user never chose one.
        PromptApiClient.getInstance().generateImage(activity, query, contextQuery, artStyle, "default", new FeedCallback(this));

        // With a typed query, every panel view is bound afresh and its listeners attached, then
        // the panel opens with a spinner and the query as its caption.
        if (!TextUtils.isEmpty(query)) {
            ImageGenPanel panel = ImageGenPanel.getInstance();
            ActivityViewFinder finder = hostHolder;
            panel.view = finder.findView(R.id.layoutGenerateImage);
            panel.closeImage = (ImageView) finder.findView(R.id.close_image);
            panel.generatedImage = (ImageView) finder.findView(R.id.generatedImage);
            panel.contentText = (TextView) finder.findView(R.id.contentCustom1);
            panel.progressBar = (ProgressBar) finder.findView(R.id.progressBarImg);
            panel.proLayout = (RelativeLayout) finder.findView(R.id.pro_layout_aa);
            panel.proButton = (Button) finder.findView(R.id.btnGetProAA);
            panel.proErrorText = (TextView) finder.findView(R.id.txtErrorProAA);
            panel.stylesLayout = (LinearLayout) finder.findView(R.id.image_generated_styles);
            // The styles list scrolls horizontally; its entries arrive asynchronously from
            // fetchArtStyles into StylesCallback.
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(finder.activity, LinearLayoutManager.HORIZONTAL, false);
            panel.stylesList = (RecyclerView) finder.findView(R.id.rvStyle);
            panel.stylesList.setLayoutManager(layoutManager);
            FirestoreLogger.getInstance().fetchArtStyles(new StylesCallback(panel, finder));
            finder.findView(R.id.btn_save).setOnClickListener(new SaveClickListener(panel, finder));
            // Handler on the main looper, so panel listeners can post UI updates from background
            // callbacks.
            panel.handler = new Handler(Looper.getMainLooper());
            panel.proLayout.setVisibility(View.GONE);
            panel.closeImage.setOnClickListener(new CloseImageListener(panel));
            panel.proButton.setOnClickListener(new ProButtonListener(panel, finder));
            panel.generatedImage.setOnClickListener(new GeneratedImageListener(panel, finder));
            panel.progressBar.setVisibility(View.VISIBLE);
            panel.view.setVisibility(View.VISIBLE);
            panel.contentText.setText(query);
        } else {
            ImageGenPanel.getInstance().progressBar.setVisibility(View.VISIBLE);
        }

        FirebaseAnalytics.getInstance(activity).logEvent("generate_image", null);
    }

    /**
     * Stops and destroys any running recognizer, then slides the speech panel below its own height
     * over 300 ms; the end action runs once the slide finishes.
     */
    public void hideSpeechPanel() {
        // Creates the shared holder when missing, so the teardown below never dereferences null.
        if (SpeechRecognizerHolder.instance == null) {
            SpeechRecognizerHolder.instance = new SpeechRecognizerHolder();
        }
        SpeechRecognizerHolder holder = SpeechRecognizerHolder.instance;
        try {
            SpeechRecognizer recognizer = holder.recognizer;
            if (recognizer != null) {
                recognizer.stopListening();
                holder.recognizer.destroy();
                holder.recognizer = null;
            }
            // Clearing the listener stops later recognition events from writing into the panel.
            holder.listener = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        speechIcon.clearAnimation();
        speechPanel.animate().translationY(speechPanel.getHeight()).setDuration(300).withEndAction(new androidx.activity.g(this, 1));
    }

    public void hideTranslatePanel() {
        translatePanel.animate().translationY(translatePanel.getHeight()).setDuration(300);
        // The 300 ms delay matches the slide duration, so the follow-up runnable starts after the
        // panel is off screen.
        new Handler().postDelayed(new AnimationRunnable(this, 0), 300);
    }

    /**
     * Builds a statement that assigns the prompt as a string literal after the configured
     * promptPrefix and runs it in the page; double quotes become single quotes and backslashes are
     * doubled so the literal stays valid.
     */
    public void evaluateInWebView(String text, boolean flag) {
        lastResult = "";
        String query = text.replace("\"", "'");
        StringBuilder jsBuilder = new StringBuilder();
        // For example, with the text a"b\c the script becomes promptPrefix followed by "a'b\\c";
        // including the quotes and the trailing semicolon.
        String script = StringJoiner.join(jsBuilder, ConfigLoader.getInstance().promptPrefix, "\"", query.replace("\\", "\\\\"), "\";");
        // Newlines are removed from the whole script after it is assembled, since a raw newline
        // would end a JavaScript string literal early.
        script = script.replace("\n", "");
        webView.evaluateJavascript(script, null);
        // A further step runs one second after the injection, through DelayedEvaluateRunnable.
        new Handler().postDelayed(new DelayedEvaluateRunnable(this, 1), 1000);
        // With the flag set, the sanitized prompt is shown in the chat and the screen waits for a
        // reply; injected article text can pass true here.
        if (flag) {
            ChatScreen.getInstance().showPrompt(query);
            ChatScreen.getInstance().awaitResponse(hostHolder);
        }
    }

    /**
     * True while either the MP3 player or text-to-speech is playing; a missing player counts as
     * not playing.
     */
    public boolean isSpeaking() {
        MediaPlayer mp = SoundManager.player;
        boolean mediaActive = mp != null ? mp.isPlaying() : false;
        return mediaActive || TtsManager.getInstance().isSpeaking();
    }

    /**
     * Builds whose package name contains "cargpt" are never treated as premium, whatever the
     * stored purchase state.
     */
    public boolean isPremium() {
        if (hostHolder.activity.getPackageName().contains("cargpt")) {
            return false;
        }
        return AppUtils.isPro(activity);
    }

    /**
     * Binds the web-mode views and their listeners and switches the controller to web mode; it
     * assumes rootView is already set.
     */
    public void initViews() {
        mode = 2;
        micLabel = rootView.findViewById(R.id.btnMic);
        speakAloudButton = rootView.findViewById(R.id.btnSpeakAloud);
        speakTranslatedButton = rootView.findViewById(R.id.btnSpeakAloudTranslated);

        webView = rootView.findViewById(R.id.webView);
        translateButton = rootView.findViewById(R.id.btnTranslate);
        closeButton = rootView.findViewById(R.id.btnClose);
        titleText = rootView.findViewById(R.id.txtTitle);
        expandButton = rootView.findViewById(R.id.btnExpend);
        bottomPanel = rootView.findViewById(R.id.lnrBottom);
        bottomButtonsPanel = rootView.findViewById(R.id.lnrBottomButtons);
        expandText = rootView.findViewById(R.id.txtExpend);
        translatePanel = rootView.findViewById(R.id.layoutTranslate);
        speakTranslatedIcon = rootView.findViewById(R.id.btnSpeakAloudTranslatedIcon);
        shareTranslatedButton = rootView.findViewById(R.id.btnShareTranslated);
        translatedLanguageText = rootView.findViewById(R.id.txtLangTranslated);
        coverView = rootView.findViewById(R.id.coverView);
        openCustomButton = rootView.findViewById(R.id.btnOpenCustomLayout);

        // One listener instance serves both speak buttons, so it must tell them apart by the
        // clicked view.
        SpeakClickListener clickHandler = new SpeakClickListener(this);
        speakAloudButton.setOnClickListener(clickHandler);
        speakTranslatedButton.setOnClickListener(clickHandler);
        micLabel.setOnClickListener(new CopyClickListener(this, 0));
        translateButton.setOnClickListener(new NavigationClickListener(this, 0));
        closeButton.setOnClickListener(new CloseClickListener(this, 0));
        shareTranslatedButton.setOnClickListener(new ClickHandler(this, 1));
        expandButton.setOnClickListener(new IntroStartListener(this, 1));
        expandText.setOnClickListener(new OptionClickListener(this, 1));
        openCustomButton.setOnClickListener(new CustomLayoutListener(this, 1));
        WebViewManager.getInstance().setUp(activity, webView, coverView);
        // The page's scripts reach the JsBridge methods under the global name Android.
        webView.addJavascriptInterface(new JsBridge(), "Android");
        // A one-second delay before CountdownStarter runs gives the WebView time to begin loading
        // the page.
        new Handler().postDelayed(new CountdownStarter(this, 0), 1000);
    }

    /**
     * Shows recognized speech and, after the given delay in milliseconds, submits it with the
     * saved speech language; null or empty text is ignored and leaves lastSpokenText unchanged.
     */
    public void showRecognizedText(String recognized, int delay) {
        if (recognized != null && !recognized.isEmpty()) {
            lastSpokenText = recognized;
            speechTextView.setText(recognized);
            String userLang = AppUtils.getString2(activity, "speechLang", Locale.getDefault().getLanguage());
            new Handler().postDelayed(new SubmitSpeechTask(this, userLang, recognized, 0), delay);
        }
    }

    /**
     * Methods called by page JavaScript; the WebView runs them off the main thread, so anything
     * touching views is posted to the main looper.
     */
    public final class JsBridge {
        public final ChatScreenController controller = ChatScreenController.this;

        @JavascriptInterface
        public void onChatInCapacity() {
            Log.d("onChatInCapacity", "onChatInCapacity");
            WebViewManager manager = WebViewManager.getInstance();
            Activity hostActivity = activity;
            // Retries are capped: once retryCount exceeds 4 it is reset to 0 and no further retry
            // is posted; at 4 or less ChatCapacityRunnable is posted.
            if (manager.retryCount > 4) {
                manager.retryCount = 0;
            } else {
                new Handler(Looper.getMainLooper()).post(new ChatCapacityRunnable(manager, hostActivity));
            }
        }

        @JavascriptInterface
        public void onChatReady() {
            Log.d("onChatReady", "onChatReady");
            // The page became ready, so any pending page countdown is cancelled before the page
            // state moves to Chat.
            CountDownTimer timer = PageEvents.getInstance().timer;
            if (timer != null) {
                timer.cancel();
            }
            PageEvents.getInstance().setPage(PageEvents.Page.Chat);
            new Handler(Looper.getMainLooper()).post(new UiTask(this, 1));
        }

        @JavascriptInterface
        public void onCaptcha() {
            Log.d("onCaptcha", "onCaptcha");
        }

        /**
         * Called when streaming ends; it marks the stream host as completed and notifies the next
         * listener in the chain, which is assumed to be a ChatStreamListener.
         */
        @JavascriptInterface
        public void onCompleted(String query) {
            Log.d("onPartialResultCompleted", query);
            if(partialResultHandler != null)
            {
                Log.e("onCompleted11","onCompleted11") ;
                partialResultHandler.host.resultCompleted = true;
                ResponseListener next = partialResultHandler.next;
                if(next != null)
                    ((ChatStreamListener) next).notifyCompleted();
            }
            // The answer is stored in history only when translate-to-English is off.
            if(!AppUtils.getBoolean2(activity, "translateToEnglish", false))
                processQuery(query);
            // The search panel is shown after every completed answer, even when no stream handler
            // was set.
            searchPanel.show(hostHolder);
        }

        /**
         * Each chunk clears resultCompleted; text starting with either error prefix sends a
         * deferred action to the main thread and drops the stream handler, so later chunks are
         * ignored.
         */
        @JavascriptInterface
        public void onPartialResult(String question) {
            Log.d("onPartialResult", question);
            resultCompleted = false ;
            boolean e = question.startsWith("An error occurred") || question.startsWith("Hmm..");
            if (e) {
                new Handler(Looper.getMainLooper()).post(new DeferredActionRunnable(this, 0));
                partialResultHandler = null;
            }
            else {
                if(partialResultHandler != null) {
                    Log.d("onPartialResult", question);
                    partialResultHandler.appendText(question);
                }
            }
        }

        /**
         * Turns the page's HTML answer into plain text: paragraphs and line breaks become newlines
         * and lists become indented lines before the remaining tags are stripped.
         */
        @JavascriptInterface
        public void onResult(String text) {
            String str = text;
            str = str.replaceAll("<p>", "");
            str = str.replaceAll("</p>", "\n");
            str = str.replaceAll("<br>", "\n");
            str = str.replaceAll("<br/>", "\n");

            // For example, <ul><li>a</li><li>b</li></ul> becomes a newline, two bullet lines for a
            // and b, then two newlines, once the outer tags are replaced; the patterns lack
            // DOTALL, so a list broken across lines is not matched and only loses its tags at the
            // final strip.
            Matcher m = Pattern.compile("<ul>(.*?)</ul>").matcher(str);
            while (m.find()) {
                String uls = m.group(1);
                Matcher s = Pattern.compile("<li>(.*?)</li>").matcher(uls);
                while (s.find()) {
                    String lis = s.group(1);
                    String replace = HtmlTagHelper.wrapTag("<li>", lis, "</li>");
                    str = str.replace(replace, "  \u2022 " + lis + "\n");
                }
                str = str.replace("<ul>" + uls + "</ul>", "");
                str = str.replace("<ul>", "\n");
                str = str.replace("</ul>", "\n");
            }

            // Numbering restarts at 1 for each ordered list, so <ol><li>x</li><li>y</li></ol>
            // yields lines numbered 1 and 2 for x and y.
            int count = 1;
            Matcher olm = Pattern.compile("<ol>(.*?)</ol>").matcher(str);
            while (olm.find()) {
                count = 1;
                String ols = olm.group(1);
                Matcher s = Pattern.compile("<li>(.*?)</li>").matcher(ols);
                while (s.find()) {
                    String lis = s.group(1);
                    String replace = HtmlTagHelper.wrapTag("<li>", lis, "</li>");
                    str = str.replace(replace, "  " + count + ". " + lis + "\n");
                    count++;
                }
                str = str.replace("<ol>" + ols + "</ol>", "");
                str = str.replace("<ol>", "\n");
                str = str.replace("</ol>", "\n");
            }

            // Any tag left over, such as bold or code markup, is removed while its inner text is
            // kept.
            str = str.replaceAll("<[^>]*>", "");
            lastResult = str;

            // Both callbacks are one-shot: each receives this result at most once and is cleared
            // even when it was null.
            if (textResultCallback != null) {
                textResultCallback.onResult(str);
            }
            textResultCallback = null;

            if(pendingTextCallback != null)
                pendingTextCallback.onResult(str);

            pendingTextCallback = null;

            if(!AppUtils.getBoolean2(activity, "translateToEnglish", false))
                processQuery(str);
        }
    }

    /**
     * Saves an answer to history on a background thread, but only when the answer is non-empty,
     * speech input has been recorded and the answer differs from the last one saved.
     */
    public void processQuery(String query) {
        if (query == null || query.equals(""))
            return;
        if (lastSpokenText == null || lastSpokenText.equals(""))
            return;

        if (lastQuery.equals(query)) {
            return;
        }

        lastQuery = query;
        new Thread(new HistoryRunnable(this, query, 0)).start();
    }

    /**
     * Routes a prompt by mode: web mode injects it into the page, while text mode checks the daily
     * quota and posts it to the server.
     */
    public void sendPromptToServer(String text, boolean showFeedback) {
        if (mode == 2) {
            evaluateInWebView(text, showFeedback);
        } else {
            if (SessionResetter.instance == null) {
                SessionResetter.instance = new SessionResetter();
            }
            // The holder is created on first use and reset before every text-mode prompt,
            // including one that is later refused by the limit.
            SessionResetter.instance.reset();

            if (showFeedback) {
                ChatScreen.getInstance().showPrompt(text);
                ChatScreen.getInstance().awaitResponse(hostHolder);
            }

            // For example, with a dailyLimit of 10 and 10 prompts used today, the limit message
            // shows, the counter stays at 10 and no request is sent.
            int usage = AppUtils.getDailyUsage(activity);
            ConfigLoader config = ConfigLoader.getInstance();
            int limit = isPremium() ? config.proDailyLimit : config.dailyLimit;
            if (usage >= limit) {
                String message = activity.getString(R.string.daily_limit_reached);
                ImageStorage.getInstance().showMessage(hostHolder.activity, message);
                ChatScreen chatScreen = ChatScreen.getInstance();
                if (chatScreen.layoutCustom != null) {
                    if (chatScreen.layoutCustom.getVisibility() != View.GONE)
                        chatScreen.handler.post(new TaskRunnable(chatScreen, 0));
                }
            } else {
                // The usage counter is raised before the request is sent, so a request that fails
                // still counts against the day.
                AppUtils.setInt(activity, "totalDailyUsage", usage + 1);
                PromptApiClient client = PromptApiClient.getInstance();
                Context context = activity;
                TranslateResultListener listener = new TranslateResultListener(this);
                Prompt prompt = new Prompt();
                prompt.deviceId = AppUtils.getDeviceId(context);
                prompt.text = text;
                // The token field carries the same device ID as deviceId.
                prompt.token = AppUtils.getDeviceId(context);
                prompt.email = FirebaseAuth.getInstance().getCurrentUser().getEmail();
                // Purchase token and pro user ID default to empty strings when they were never
                // saved.
                prompt.proUserToken = context.getSharedPreferences("purchase_token", Context.MODE_PRIVATE).getString("purchase_token", "");
                prompt.proUserId = context.getSharedPreferences("proUserId", Context.MODE_PRIVATE).getString("proUserId", "");
                prompt.app = context.getPackageName();
                prompt.isPremiumUser = context.getSharedPreferences("is_premium", Context.MODE_PRIVATE).getBoolean("is_premium", false);
                // Premium users get a longer request timeout
                client.sendRequest(new Gson().toJson(prompt), "cargpt/sendPrompt", prompt.isPremiumUser ? 90 : 60, new PromptResponseHandler(listener, context));
                // Ad gate: with adAfterSecondPrompt set, the first prompt (count 1) shows nothing
                // and the second (count 2) can; purchased users never see one.
                this.promptCount++;
                if (!adShown && !AppUtils.isPurchased(hostHolder.activity) && (!adAfterSecondPrompt || promptCount >= 2)) {
                    // Only the interstitial branch sets adShown; the other branch loads an ad and
                    // leaves the decision to AdStateCallback.
                    if (useInterstitialAd) {
                        AdManager.getInstance().showAd(hostHolder.activity);
                        adShown = true;
                    } else {
                        AdLoader.getInstance().loadAd(hostHolder.activity, false, new AdStateCallback(this));
                    }
                }
            }
        }
    }

    /**
     * Uses the saved speech language for read-aloud only when translation to English is off and
     * that language does not contain "en"; otherwise speechLanguage keeps its current value.
     */
    public void updateSpeechLanguage() {
        if (!AppUtils.getBoolean2(activity, "translateToEnglish", false)) {
            String current = AppUtils.getString2(activity, "speechLang", Locale.getDefault().getLanguage());
            if (!current.contains("en"))
                speechLanguage = AppUtils.getString2(activity, "speechLang", Locale.getDefault().getLanguage());
        }
    }

    /**
     * Speaks text in the given language; an empty string does nothing, and the TTS singleton is
     * created on first use before audio focus is requested.
     */
    public void speakAloud(String text, String language) {
        if ("".equals(text)) return;
        if (TtsManager.instance == null) {
            TtsManager.instance = new TtsManager();
        }
        TtsManager.instance.start(activity, new AudioFocusListener(this));
        // SpeechChunkCallback receives the language and the full text, so it can continue or
        // repeat the reading chunk by chunk.
        TtsManager.getInstance().speak(activity, language, text, new SpeechChunkCallback(this, language, text));
        FirebaseAnalytics.getInstance(activity).logEvent("speak_aloud", null);
    }


    /**
     * Without microphone permission it only asks for it with request code 1, so the user must
     * start speech again after granting it.
     */
    public void startSpeechRecognition() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
        } else {
            // The speech panel views are bound and wired once; a non-null speechPanel means this
            // has already run.
            if (speechPanel == null) {
                speechPanel = rootView.findViewById(R.id.layoutSpeech);
                speechIcon = rootView.findViewById(R.id.btnSpeech);
                speechTextView = rootView.findViewById(R.id.txtSpeech);
                closeSpeechButton = rootView.findViewById(R.id.btnCloseSpeech);
                speechLanguageText = rootView.findViewById(R.id.txtSpeechLanguage);
                changeLanguageText = rootView.findViewById(R.id.txtChangeSpeechLanguage);
                editButton = rootView.findViewById(R.id.editBtn);
                speechEditText = rootView.findViewById(R.id.edtSpeech);
                sendButton = rootView.findViewById(R.id.btnSend);
                closeSpeechButton.setOnClickListener(new SpeechCloseListener(this, 1));
                speechIcon.setOnClickListener(new ClickActionListener(this, 0));
                changeLanguageText.setOnClickListener(new NavClickListener(this, 1));
                editButton.setOnClickListener(new ViewClickListener(this, 0));
                sendButton.setOnClickListener(new SendClickListener(this, 1));
                editButton.setVisibility(View.VISIBLE);
            }

            String lang = activity.getSharedPreferences("speechLang", Context.MODE_PRIVATE).getString("speechLang", Locale.getDefault().getLanguage());
            String yourLanguage = activity.getResources().getString(R.string.your_language);
            String displayLang = new Locale(lang).getDisplayLanguage();
            // The label combines the localized "your language" string with the display name of the
            // saved language code.
            speechLanguageText.setText(TextSpanBuilder.of(yourLanguage).append(displayLang).toString());
            speechPanel.setVisibility(View.VISIBLE);
            speechPanel.animate().translationY(0).setDuration(300);
            FirebaseAnalytics.getInstance(activity).logEvent("speech_to_text", null);

            String recognitionLang = AppUtils.getString2(activity, "speechLang", Locale.getDefault().getLanguage());
            if (SpeechRecognizerHolder.instance == null) {
                SpeechRecognizerHolder.instance = new SpeechRecognizerHolder();
            }
            SpeechRecognizerHolder holder = SpeechRecognizerHolder.instance;

            // Partial and final results are both copied into the read-only text and the edit box,
            // so the user can correct them before sending; recognition errors are ignored.
            SpeechListener listener = new SpeechListener() {
                @Override
                public void onCompleted(String s) {
                    speechTextView.setText(s);
                    speechEditText.setText(s);
                }

                @Override
                public void onPartial(String s) {
                    speechTextView.setText(s);
                    speechEditText.setText(s);
                }

                @Override
                public void onError(Exception e) {

                }
            };

            try {
                holder.listener = listener;
                SpeechRecognizer.isRecognitionAvailable(activity);
                holder.recognizer = SpeechRecognizer.createSpeechRecognizer(activity);
                // These strings are the standard RecognizerIntent action and extras: a free-form
                // model, partial results on (which drive onPartial) and the saved language tag.
                holder.recognizerIntent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
                holder.recognizerIntent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
                holder.recognizerIntent.putExtra("android.speech.extra.PARTIAL_RESULTS", true);
                holder.recognizerIntent.putExtra("android.speech.extra.LANGUAGE", recognitionLang);
                holder.recognizer.setRecognitionListener(new RecognitionCallback(holder));
                holder.recognizer.startListening(holder.recognizerIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Stops the MP3 player and releases it, stops text-to-speech, schedules a web-view reset and
     * drops the stream handler; any exception is only printed.
     */
    public void stopAllAudio() {
        try {

            MediaPlayer mp = SoundManager.player;
            if (mp != null) {
                mp.stop();
                SoundManager.player.release();
                SoundManager.player = null;
            }
            TtsManager.getInstance().stop();
            resetChatWebView();
            partialResultHandler = null;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Parses article JSON and sends its content as a prompt after a configured prefix; a parse
     * failure or missing field is caught and only printed.
     */
    public void injectArticle(String content) {
        try {
            Article article = new Gson().fromJson(content, Article.class);
            Toast.makeText(activity, "Injecting", Toast.LENGTH_SHORT).show();
            String prefix = ConfigLoader.getInstance().injectPrefix;
            // The alternate prefix is chosen when the article's language does not contain the
            // configured articleLang.
            if (!article.lang.contains(ConfigLoader.getInstance().articleLang)) {
                prefix = ConfigLoader.getInstance().injectPrefixAlt;
            }
            // Text mode sends without showing the prompt, while web mode shows the injected prompt
            // and waits for the reply.
            if (mode == 1) {
                sendPromptToServer(prefix + article.content, false);
            } else {
                evaluateInWebView(prefix + article.content, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Breaks the text into lines after each period and translates it, delivering the result to the
     * given callback and then once to textResultCallback; an empty string does nothing.
     */
    public void translateText(String str, String sourceLanguage, String targetLanguage, TextResultListener callback) {
        if ("".equals(str)) return;

        // For example, "Hi. Ok." becomes "Hi.\n Ok.\n"; the second replacement then folds a
        // doubled newline into one.
        String formatted = str.replaceAll("\\.", ".\n").replaceAll("\n\n", "\n");
        // Identical source and target skip the translator, and the reformatted text is returned at
        // once.
        if (sourceLanguage.equals(targetLanguage)) {
            callback.onResult(formatted);
            if (textResultCallback != null)
                textResultCallback.onResult(formatted);
            textResultCallback = null;
            return;
        }
        // On a translation error neither callback is called and textResultCallback stays set for a
        // later result.
        TextTranslator translator = new TextTranslator();
        translator.callback = new TextTranslator.Callback() {
            @Override
            public final void onStart() {
            }

            @Override
            public final void onTranslated(String translated) {
                callback.onResult(translated);
                if (textResultCallback != null) {
                    textResultCallback.onResult(translated);
                }
                textResultCallback = null;
            }

            @Override
            public final void onError() {
            }
        };
        translator.execute(formatted, sourceLanguage, targetLanguage);
    }

    public void resetChatWebView() {
        // Waits 300 ms and then runs the reset task on the main thread, whatever thread called
        // this.
        new Handler(Looper.getMainLooper()).postDelayed(new androidx.emoji2.text.l_2(this, 2), 300);
    }

    /** Back press from the activity. */
    public void onBackPressed() {
        handleBackPress();
    }

    /** The MP3 chunk player started or finished: bring the speak buttons up to date. */
    public void updatePlaybackState() {
        // Delegates to resetChatWebView, so the refresh also happens 300 ms later on the main
        // thread.
        resetChatWebView();
    }
}
