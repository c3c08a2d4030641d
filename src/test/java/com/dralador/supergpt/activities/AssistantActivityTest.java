/*
 * Exercises AssistantActivity end to end under Robolectric: its checks at start, asking questions
 * and saving them to history, the daily question and image limits for free and pro users, making
 * and restyling an image of the answer, Google searches through ShareActivity, ads and the
 * navigation drawer. setUp clears shared state, nulls the ad and image panel singletons and starts
 * the backend, whose answers read 'You asked: "question". It has N words.', with N the question's
 * whitespace-separated words. The helpers sign a user in before launch, buy pro through
 * BillingManager, type and send a question and wait for its answer, and read history back from
 * preferences.
 */
package com.dralador.supergpt.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.dralador.supergpt.TestSupport.await;
import static com.dralador.supergpt.TestSupport.context;
import static com.dralador.supergpt.TestSupport.fromPage;
import static com.dralador.supergpt.TestSupport.idle;
import static com.dralador.supergpt.TestSupport.pref;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.dralador.basegpt.activities.LoginActivity;
import com.dralador.basegpt.activities.ProActivity;
import com.dralador.basegpt.activities.ShareActivity;
import com.dralador.basegpt.activities.VoiceSettingsActivity;
import com.dralador.basegpt.history.HistoryActivity;
import com.dralador.basegpt.images.GalleryActivity;
import com.dralador.basegpt.images.ImageGeneratorActivity;
import com.dralador.basegpt.model.ArtStyles;
import com.dralador.basegpt.model.FeedModel;
import com.dralador.basegpt.model.History;
import com.dralador.supergpt.R;
import com.dralador.supergpt.TestSupport;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.UUID;

import ads.AdManager;
import ads.InterstitialHolder;
import billing.BillingManager;
import imagegen.ImageGenPanel;

/**
 * The assistant hub: its start checks, asking the assistant (job 9), images in the chat (job 10), asking Google
 * from the assistant (job 11), its ads (job 21) and its drawer (job 19).
 */
@RunWith(RobolectricTestRunner.class)
public class AssistantActivityTest {
    private final Context context = context();

    /**
     * Billing is reset after each test as well as before it, so a purchase made here does not
     * leave pro switched on for test classes that run later.
     */
    @After
    public void ownNothing() {
        BillingClient.resetForTest();
    }

    @Before
    public void setUp() {
        TestSupport.reset();
        BillingClient.resetForTest();
        FirebaseAuth.getInstance().signOut();
        // The ad and image panel singletons are nulled so their getInstance calls build fresh
        // ones, with no ad or image URL left from an earlier test.
        AdManager.instance = null;
        InterstitialHolder.instance = null;
        ImageGenPanel.instance = null;
        // Questions and images are answered over HTTP by this server, on threads other than the
        // main one, which is why the helpers below use await.
        TestSupport.startServer();
    }

    /** The user picked the Google account (the sign-in host's part) and Firebase accepted it. */
    /** A signed-in user who has seen the intro opens the assistant. */
    private AssistantActivity assistant(Intent intent) {
        // With the intro done and a user signed in, the start checks pass and the launch goes on
        // to the link, fromIntro and mode handling.
        pref("introCompleted", true);
        TestSupport.signIn("ada@example.com");
        return TestSupport.launch(AssistantActivity.class, intent);
    }

    private AssistantActivity assistant() {
        // appMode "assistant" gives the native panel, chatController.mode 1, with no WebView.
        pref("appMode", "assistant");
        return assistant(new Intent(context, AssistantActivity.class));
    }

    /** Buys pro through the app's billing code; the billing stand-in completes the purchase placed here. */
    private void buyPro() throws Exception {
        // The price is in micros, so 4_990_000 is 4.99 USD, billed every month (P1M).
        BillingClient.addOfferForTest("pro_monthly", "monthly", 4_990_000L, "USD", "P1M");
        BillingClient.setPurchaseForTest(new Purchase(
                "{\"orderId\":\"GPA.1\",\"productId\":\"pro_monthly\",\"purchaseToken\":\"token-1\"}", ""));
        // A plain Activity hosts the purchase flow, since BillingManager.purchase takes one to
        // launch from.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BillingManager.getInstance().purchase(host, "pro_monthly", (success, token) -> { });
        idle(100);
        // Pro must be on once the purchase callback has run; otherwise later pro-only steps would
        // fail for a reason unrelated to what they test.
        assertTrue(app.core.AppUtils.isPro(context));
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void ask(AssistantActivity assistant, String question) {
        ((TextView) assistant.findViewById(R.id.edtTextMain)).setText(question);
        assistant.findViewById(R.id.btnSendText).performClick();
        // The answer comes back from the server on another thread, so this polls until the answer
        // text is no longer empty.
        await(() -> text(assistant, R.id.contentCustom).length() > 0);
    }

    private static History[] history() {
        // History is stored as a JSON array in the "history" preference; when nothing is stored,
        // "[]" gives an empty array.
        return new Gson().fromJson(context().getSharedPreferences("history", 0).getString("history", "[]"), History[].class);
    }

    private static void select(AssistantActivity assistant, int itemId) {
        // The title is read from the live menu, so the tap goes to whatever text the row currently
        // shows.
        TestSupport.drawerItem(assistant, assistant.navigationView.getMenu().findItem(itemId).getTitle().toString());
    }

    private static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Returns the started class name, the URI of an implicit intent, or null when nothing was
        // started; each call consumes the intent, so the next call only sees later starts.
        return next == null ? null : next.getComponent() != null ? next.getComponent().getClassName() : next.toUri(0);
    }

    /** Taps the generate button and waits for the backend's image of the answer. */
    private static void generateImage(AssistantActivity assistant) {
        assistant.findViewById(R.id.btnGenerateImage).performClick();
        // imageUrl is set once the backend has answered; the extra 500 ms let the image reach its
        // view.
        await(() -> ImageGenPanel.getInstance().imageUrl != null);
        idle(500);
    }

    // ---- start checks ----

    @Test
    public void theStartChecksSendTheUserToIntroLoginOrLink() {
        // With no preferences stored, the activity finishes and sends the user to IntroActivity.
        AssistantActivity assistant = TestSupport.launch(AssistantActivity.class);
        assertTrue(assistant.isFinishing());
        assertEquals(IntroActivity.class.getName(), shadowOf(assistant).getNextStartedActivity().getComponent().getClassName());

        pref("introCompleted", true);
        assistant = TestSupport.launch(AssistantActivity.class);
        // The intro is done but nobody is signed in, so LoginActivity opens with callbackActivity
        // set so it can return here.
        assertTrue(assistant.isFinishing());
        Intent login = shadowOf(assistant).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(AssistantActivity.class.getName(), login.getStringExtra("callbackActivity"));

        // A link extra is opened with ACTION_VIEW, and the assistant finishes.
        assistant = assistant(new Intent(context, AssistantActivity.class).putExtra("link", "https://news.example/item/7"));
        assertTrue(assistant.isFinishing());
        Intent link = shadowOf(assistant).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://news.example/item/7", link.getDataString());

        assistant = assistant(new Intent(context, AssistantActivity.class).putExtra("fromIntro", true));
        // fromIntro keeps the assistant open, shows ProActivity on top of it and passes the flag
        // on.
        assertFalse(assistant.isFinishing());
        Intent pro = shadowOf(assistant).getNextStartedActivity();
        assertEquals(ProActivity.class.getName(), pro.getComponent().getClassName());
        assertTrue(pro.getBooleanExtra("fromIntro", false));

        ComponentName textToImage = new ComponentName("com.dralador.texttoimage", "com.dralador.texttoimage.Main");
        // An activity of another package gets a launcher filter, so it resolves as that package's
        // launch intent.
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(textToImage);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(textToImage, launcher);
        // With openProAA set, the assistant starts that package through the application context,
        // hence the application's shadow below.
        pref("openProAA", true);
        assistant();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(textToImage, opened.getComponent());
        assertTrue(opened.getBooleanExtra("openProAA", false));
        // Reading with a default of true proves the stored value was set to false, so the hand-off
        // happens only once.
        assertFalse(context.getSharedPreferences("openProAA", 0).getBoolean("openProAA", true));
    }

    @Test
    public void theModeButtonsSwitchBetweenTheAssistantPanelAndTheChatPage() {
        AssistantActivity assistant = assistant();
        // Mode 1 is the native panel without a WebView; mode 2 loads the chat page into a WebView.
        assertEquals(1, assistant.chatController.mode);
        assertNull(assistant.findViewById(R.id.webView));
        assertEquals(View.VISIBLE, assistant.findViewById(R.id.layoutCustomMain).getVisibility());

        // Changing mode restarts the activity: the current one finishes and a new one is started.
        assistant.findViewById(R.id.btnChatMode).performClick();
        assertTrue(assistant.isFinishing());
        AssistantActivity chat = TestSupport.follow(assistant, AssistantActivity.class);
        assertEquals(2, chat.chatController.mode);
        assertEquals("https://chat.openai.com/chat", shadowOf(chat.chatController.webView).getLastLoadedUrl());
        select(chat, R.id.nav_history);
        // In chat mode the history item clicks the page's first button through JavaScript instead
        // of opening HistoryActivity.
        assertEquals("document.querySelectorAll('button')[0].click();", shadowOf(chat.chatController.webView).getLastEvaluatedJavascript());

        chat.findViewById(R.id.btnOpenCustomLayout).performClick();
        assertTrue(chat.isFinishing());
        assistant = TestSupport.follow(chat, AssistantActivity.class);
        assertEquals(1, assistant.chatController.mode);
        assertNull(assistant.findViewById(R.id.webView));
    }

    @Test
    public void aSharedArticleIsSummarizedByTheAssistantInEnglish() {
        pref("appMode", "assistant");
        String article = "{\"title\":\"Cats\",\"content\":\"Cats sleep sixteen hours a day.\",\"lang\":\"en\"}";
        AssistantActivity assistant = assistant(new Intent(context, AssistantActivity.class)
                .putExtra("sharedTextToSummarize", article));
        // The content goes to the server as "Summarize this text:" plus a line break plus the
        // article, which is 9 whitespace-separated words here.
        assertEquals("Summarizing in progress please wait...", ShadowToast.getTextOfLatestToast());
        await(() -> text(assistant, R.id.contentCustom).length() > 0);
        assertEquals("You asked: \"Summarize this text:\nCats sleep sixteen hours a day.\". It has 9 words.",
                text(assistant, R.id.contentCustom));

        String french = "{\"title\":\"Chats\",\"content\":\"Les chats dorment.\",\"lang\":\"fr\"}";
        AssistantActivity again = assistant(new Intent(context, AssistantActivity.class).putExtra("sharedTextToSummarize", french));
        await(() -> text(again, R.id.contentCustom).length() > 0);
        // A non-English article takes the prefix "Summarize this text in English:", so "Les chats
        // dorment." gives 5 + 3 = 8 words.
        assertEquals("You asked: \"Summarize this text in English:\nLes chats dorment.\". It has 8 words.",
                text(again, R.id.contentCustom));
    }

    @Test
    public void aSharedArticleIsNotShownAsTheQuestion() {
        pref("appMode", "assistant");
        String article = "{\"title\":\"Owls\",\"content\":\"Owls hunt at night.\",\"lang\":\"en\"}";
        AssistantActivity assistant = assistant(new Intent(context, AssistantActivity.class).putExtra("sharedTextToSummarize", article));
        await(() -> text(assistant, R.id.contentCustom).length() > 0);
        // The summary request is not shown as the question, so titleCustom stays empty.
        assertEquals("", text(assistant, R.id.titleCustom));
    }

    @Test
    public void anArticleInAnotherLanguageLeavesTheMainPrefixToTheNextOne() {
        Intent chat = new Intent(context, AssistantActivity.class).putExtra("appMode", "chat");
        // In chat mode a French article comes first; the English one launched next must not
        // inherit its "in English" prefix.
        assistant(new Intent(chat).putExtra("sharedTextToSummarize", "{\"content\":\"Les chats dorment.\",\"lang\":\"fr\"}"));
        AssistantActivity english = assistant(new Intent(chat).putExtra("sharedTextToSummarize", "{\"content\":\"Cats sleep.\",\"lang\":\"en\"}"));
        fromPage(english.chatController.new JsBridge()::onChatReady);
        // 3000 ms let the text be put into the page's textarea after the page reports ready; in
        // chat mode no line break follows the prefix.
        idle(3000);
        assertEquals("document.querySelector('textarea').value = \"Summarize this text:Cats sleep.\";",
                shadowOf(english.chatController.webView).getLastEvaluatedJavascript());
    }

    // ---- job 9: ask the assistant ----

    @Test
    public void askingTheAssistantShowsTheAnswerAndSavesIt() {
        FeedModel feed = new FeedModel();
        // A random suffix makes this card's title unique among the other Feed documents.
        feed.title = "New: images " + UUID.randomUUID();
        feed.description = "Ask for a picture of your answer";
        FirebaseFirestore.getInstance().collection("Feed").add(feed);

        AssistantActivity assistant = assistant();
        ViewGroup cards = assistant.findViewById(R.id.feed);
        boolean shown = false;
        for (int i = 0; i < cards.getChildCount(); i++) {
            TextView title = cards.getChildAt(i).findViewById(R.id.txtFeedTitle);
            // Each feed card is checked for a title matching the added document.
            shown |= title != null && feed.title.contentEquals(title.getText());
        }
        assertTrue(shown);

        ask(assistant, "How far is the moon?");
        assertEquals("How far is the moon?", text(assistant, R.id.titleCustom));
        assertEquals("You asked: \"How far is the moon?\". It has 5 words.", text(assistant, R.id.contentCustom));
        // The feed hides once an answer is shown.
        assertEquals(View.GONE, cards.getVisibility());
        // Each answered question adds one to totalDailyUsage.
        assertEquals(1, context.getSharedPreferences("totalDailyUsage", 0).getInt("totalDailyUsage", 0));
        await(() -> history().length > 0);
        History[] saved = history();
        assertEquals(1, saved.length);
        assertEquals("How far is the moon?", saved[0].prompt);
        assertEquals("You asked: \"How far is the moon?\". It has 5 words.", saved[0].response);
    }

    @Test
    public void freeUsersStopAtTheDailyLimitUntilTheNextDayAndProUsersGoOn() throws Exception {
        // A stored date in the past with a count of 7: the first question on the new day resets
        // the count and is answered.
        pref("lastDate", "01/01/2020");
        pref("totalDailyUsage", 7);
        AssistantActivity assistant = assistant();
        ask(assistant, "A new day");
        assertEquals("You asked: \"A new day\". It has 3 words.", text(assistant, R.id.contentCustom));

        // Putting the count back to 7 on the same day hits the free limit: the dialog opens, no
        // answer is shown and the loading dots are hidden.
        pref("totalDailyUsage", 7);
        ((TextView) assistant.findViewById(R.id.edtTextMain)).setText("One more question");
        assistant.findViewById(R.id.btnSendText).performClick();
        idle(500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(context.getString(R.string.daily_limit_reached), ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals("", text(assistant, R.id.contentCustom));
        assertEquals(View.GONE, assistant.findViewById(R.id.imgDots).getVisibility());

        // Once pro is bought, the same count no longer blocks the question.
        buyPro();
        assistant = assistant();
        ask(assistant, "One more question");
        assertEquals("You asked: \"One more question\". It has 3 words.", text(assistant, R.id.contentCustom));
    }

    // ---- job 10: an image of the answer ----

    @Test
    public void anImageOfTheAnswerIsMadeAndShownInThePanel() {
        AssistantActivity assistant = assistant();
        ask(assistant, "Describe a red fox");
        View generate = assistant.findViewById(R.id.btnGenerateImage);
        generate.performClick();
        // The image panel shows as soon as the button is tapped, before the image has arrived.
        assertEquals(View.VISIBLE, assistant.findViewById(R.id.layoutGenerateImage).getVisibility());
        ImageView image = assistant.findViewById(R.id.generatedImage);
        await(() -> image.getDrawable() != null);
        // The answer text is copied into the image panel, shown under the picture.
        assertEquals(text(assistant, R.id.contentCustom), text(assistant, R.id.contentCustom1));
        assertEquals(View.GONE, assistant.findViewById(R.id.progressBarImg).getVisibility());
        assertEquals(View.VISIBLE, generate.getVisibility());
        // Each image made by a free user adds one to imageCount.
        assertEquals(1, context.getSharedPreferences("imageCount", 0).getInt("imageCount", 0));
    }

    @Test
    public void otherArtStylesAreForProUsersAndOriginalMakesTheImageAgain() {
        ArtStyles.ArtStyle watercolor = new ArtStyles.ArtStyle();
        watercolor.setStyle("Watercolor");
        // An extra art style is stored so the style list has a row besides Original.
        FirebaseFirestore.getInstance().collection("ArtStyles").add(watercolor);
        AssistantActivity assistant = assistant();
        ask(assistant, "Describe a lighthouse");
        generateImage(assistant);
        String first = ImageGenPanel.getInstance().imageUrl;

        // Tapping the generated image opens the style picker.
        assistant.findViewById(R.id.generatedImage).performClick();
        assertEquals(View.VISIBLE, assistant.findViewById(R.id.image_generated_styles).getVisibility());
        idle(100);
        ViewGroup styles = assistant.findViewById(R.id.rvStyle);
        View row = null;
        for (int i = 0; i < styles.getChildCount(); i++) {
            if ("Watercolor".equals(text(styles.getChildAt(i), R.id.txvStyle))) {
                row = styles.getChildAt(i);
            }
        }
        // If Watercolor is not listed, row is still null and this throws NullPointerException.
        row.performClick();
        assistant.findViewById(R.id.btn_save).performClick();
        // For a free user, saving any style but Original shows the pro panel instead of making a
        // new image.
        assertEquals(View.VISIBLE, assistant.findViewById(R.id.pro_layout_aa).getVisibility());
        assertEquals(context.getString(R.string.art_styles_pro_only), text(assistant, R.id.txtErrorProAA));
        assistant.findViewById(R.id.btnGetProAA).performClick();
        assertEquals(ProActivity.class.getName(), started(assistant));

        // Original is always the first row of the style list.
        assertEquals("Original", text(styles.getChildAt(0), R.id.txvStyle));
        styles.getChildAt(0).performClick();
        assistant.findViewById(R.id.btn_save).performClick();
        assertEquals(View.GONE, assistant.findViewById(R.id.image_generated_styles).getVisibility());
        // Saving Original closes the picker and makes the image again; this waits for a URL
        // different from the first one.
        await(() -> !first.equals(ImageGenPanel.getInstance().imageUrl));
        assertEquals("Original", context.getSharedPreferences("artStyle", 0).getString("artStyle", null));
        // The remade image is counted too, bringing imageCount from 1 to 2.
        assertEquals(2, context.getSharedPreferences("imageCount", 0).getInt("imageCount", 0));
    }

    @Test
    public void freeUsersGetTwoImagesAndProUsersThirtyADay() throws Exception {
        // A count of 2 uses up the free allowance: the button opens ProActivity and shows a toast,
        // and the image panel stays hidden.
        pref("imageCount", 2);
        AssistantActivity assistant = assistant();
        ask(assistant, "Describe a castle");
        assistant.findViewById(R.id.btnGenerateImage).performClick();
        assertEquals(ProActivity.class.getName(), started(assistant));
        assertEquals("You have reached your limit of image prompts", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, assistant.findViewById(R.id.layoutGenerateImage).getVisibility());

        buyPro();
        assistant = assistant();
        ask(assistant, "Describe a castle");
        generateImage(assistant);
        // Pro users are counted per day in totalDailyImageUsage instead, so one image gives 1.
        assertEquals(1, context.getSharedPreferences("totalDailyImageUsage", 0).getInt("totalDailyImageUsage", 0));

        // 30 is the pro daily cap; clearing imageUrl first lets the null below prove that no new
        // image was asked for.
        pref("totalDailyImageUsage", 30);
        ImageGenPanel.getInstance().imageUrl = null;
        assistant.findViewById(R.id.btnGenerateImage).performClick();
        idle(500);
        assertEquals("You have reached your daily limit of image prompts", ShadowToast.getTextOfLatestToast());
        assertNull(ImageGenPanel.getInstance().imageUrl);
    }

    @Test
    public void aQuestionOnANewDayDoesNotKeepYesterdaysImageCount() throws Exception {
        pref("lastDate", "01/01/2020");
        pref("totalDailyImageUsage", 30);
        // A question on a new day resets yesterday's count of 30 along with the question count.
        ask(assistant(), "Describe a castle");
        buyPro();
        AssistantActivity assistant = assistant();
        ask(assistant, "Describe a castle");
        generateImage(assistant);
        // After the reset, the pro user's first image of the day counts as 1 and is not blocked.
        assertEquals(1, context.getSharedPreferences("totalDailyImageUsage", 0).getInt("totalDailyImageUsage", 0));
    }

    // ---- job 11: ask Google from the assistant ----

    @Test
    public void askingGoogleAnswersFromThePageItFound() throws Exception {
        buyPro();
        AssistantActivity assistant = assistant();
        assistant.findViewById(R.id.googleLnr1).performClick();
        // The Google section opens in steps: the first tap shows the input row, and sending shows
        // the result row with the question.
        assertEquals(View.VISIBLE, assistant.findViewById(R.id.googleLnr2).getVisibility());
        ((TextView) assistant.findViewById(R.id.edtTextGoogle)).setText("Who built the Eiffel tower?");
        assistant.findViewById(R.id.sendToGoogle).performClick();
        assertEquals(View.VISIBLE, assistant.findViewById(R.id.googleLnr3).getVisibility());
        assertEquals("Who built the Eiffel tower?", text(assistant, R.id.txtGoogleResult));

        ShareActivity search = TestSupport.follow(assistant, ShareActivity.class);
        // The query is URL-encoded, with %20 for each space and %3F for the question mark.
        String results = "https://www.google.com/search?q=Who%20built%20the%20Eiffel%20tower%3F";
        assertEquals(results, shadowOf(search.webView).getLastLoadedUrl());
        // The page's part: the results page loads, the results script gives its links, the found page its article.
        shadowOf(search.webView).getWebViewClient().onPageFinished(search.webView, results);
        idle(1000);
        shadowOf(search.webView).getLastEvaluatedJavascriptCallback().onReceiveValue("[\"https://tower.example/story\"]");
        assertEquals("https://tower.example/story", shadowOf(search.webView).getLastLoadedUrl());
        idle(1000);
        String page = "Gustave Eiffel's company designed and built the tower for the 1889 World's Fair in Paris. "
                + "Maurice Koechlin and Emile Nouguier drew the first plans, and Stephen Sauvestre shaped its look. "
                + "About three hundred workers joined eighteen thousand parts.";
        ShareActivity.JsBridge bridge = (ShareActivity.JsBridge) shadowOf(search.webView).getJavascriptInterface("Android");
        // The parsed article comes back through the page bridge on its own thread, after which
        // ShareActivity finishes and the assistant asks the question with the article after a
        // blank line.
        fromPage(() -> bridge.onArticleParsed(new Gson().toJson(java.util.Map.of("title", "Tower", "content", page, "lang", "en"))));
        assertTrue(search.isFinishing());
        idle(1500);
        await(() -> text(assistant, R.id.contentCustom).length() > 0);
        assertEquals("Who built the Eiffel tower?", text(assistant, R.id.titleCustom));
        // 43 whitespace-separated words: 5 in the question plus 15, 15 and 8 in the page's three
        // sentences.
        assertEquals("You asked: \"Who built the Eiffel tower?\n\n" + page + "\". It has 43 words.",
                text(assistant, R.id.contentCustom));
        await(() -> history().length > 0);
        // Only the question is saved as the prompt, without the page text added to it.
        assertEquals("Who built the Eiffel tower?", history()[0].prompt);
    }

    @Test
    public void googleIsForProUsersAndASearchWithoutReadableResultsEnds() throws Exception {
        AssistantActivity assistant = assistant();
        assistant.findViewById(R.id.googleLnr1).performClick();
        ((TextView) assistant.findViewById(R.id.edtTextGoogle)).setText("Who built the Eiffel tower?");
        assistant.findViewById(R.id.sendToGoogle).performClick();
        // A free user's search opens ProActivity instead of searching.
        assertEquals(ProActivity.class.getName(), started(assistant));

        buyPro();
        assistant = assistant();
        assistant.findViewById(R.id.googleLnr1).performClick();
        ((TextView) assistant.findViewById(R.id.edtTextGoogle)).setText("zxqv qwzx");
        assistant.findViewById(R.id.sendToGoogle).performClick();
        ShareActivity search = TestSupport.follow(assistant, ShareActivity.class);
        shadowOf(search.webView).getWebViewClient().onPageFinished(search.webView, shadowOf(search.webView).getLastLoadedUrl());
        idle(1000);
        // An empty array of links means no results: ShareActivity finishes with a toast.
        shadowOf(search.webView).getLastEvaluatedJavascriptCallback().onReceiveValue("[]");
        assertTrue(search.isFinishing());
        assertEquals("No results found", ShadowToast.getTextOfLatestToast());

        // ShareActivity is launched directly with textToSearch, the extra the assistant starts it
        // with.
        search = TestSupport.launch(ShareActivity.class, new Intent(context, ShareActivity.class).putExtra("textToSearch", "zxqv"));
        shadowOf(search.webView).getWebViewClient().onPageFinished(search.webView, shadowOf(search.webView).getLastLoadedUrl());
        idle(1000);
        // With two links, a page whose parsed text is as short as "Home | Login" makes it move on
        // to the next link.
        shadowOf(search.webView).getLastEvaluatedJavascriptCallback().onReceiveValue("[\"https://a.example/1\",\"https://b.example/2\"]");
        ShareActivity.JsBridge bridge = (ShareActivity.JsBridge) shadowOf(search.webView).getJavascriptInterface("Android");
        String tooShort = "{\"title\":\"Menu\",\"content\":\"Home | Login\",\"lang\":\"en\"}";
        fromPage(() -> bridge.onArticleParsed(tooShort));
        assertEquals("https://b.example/2", shadowOf(search.webView).getLastLoadedUrl());
        // When the last link is just as short, nothing is left to read and the search ends with a
        // toast.
        fromPage(() -> bridge.onArticleParsed(tooShort));
        assertTrue(search.isFinishing());
        assertEquals("No readable text found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFoundPageIsReadOnlyOnceItHasLoaded() throws Exception {
        buyPro();
        ShareActivity search = TestSupport.launch(ShareActivity.class, new Intent(context, ShareActivity.class).putExtra("textToSearch", "tides"));
        shadowOf(search.webView).getWebViewClient().onPageFinished(search.webView, shadowOf(search.webView).getLastLoadedUrl());
        idle(1000);
        shadowOf(search.webView).getLastEvaluatedJavascriptCallback().onReceiveValue("[\"https://slow.example/tides\"]");
        idle(3000);
        // Three seconds after the link is loaded, the Readability script, recognised by its
        // function text, has still not been injected.
        assertFalse(shadowOf(search.webView).getLastEvaluatedJavascript().contains("function Readability("));
        shadowOf(search.webView).getWebViewClient().onPageFinished(search.webView, "https://slow.example/tides");
        idle(1000);
        // Only this page's own onPageFinished leads to the article being read.
        assertTrue(shadowOf(search.webView).getLastEvaluatedJavascript().contains("function Readability("));
    }

    // ---- job 21: ads ----

    @Test
    public void usersWithoutProGetTheAppOpenAdAndInterstitials() {
        AssistantActivity assistant = assistant();
        // Five seconds let the app-open ad show and an interstitial load.
        idle(5000);
        // The app-open ad showed (a failure defers ads to the second prompt) and an interstitial waits.
        assertFalse(assistant.chatController.adAfterSecondPrompt);
        assertTrue(assistant.chatController.useInterstitialAd);
        boolean[] shown = {false};
        // The callback is replaced to record that the interstitial is shown when the first
        // question is asked.
        InterstitialHolder.getInstance().interstitialAd.setFullScreenContentCallback(new com.google.android.gms.ads.FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                shown[0] = true;
            }
        });
        ask(assistant, "Hello");
        assertTrue(shown[0]);

        select(assistant, R.id.nav_history);
        assertNotNull(AdManager.getInstance().interstitialAd);
        // Opening history from the drawer leaves AdManager holding an interstitial that reports
        // not loaded.
        assertFalse(AdManager.getInstance().interstitialAd.isAdLoaded());
        HistoryActivity history = TestSupport.follow(assistant, HistoryActivity.class);
        // For users without pro, HistoryActivity puts one banner view into its ad container.
        assertEquals(1, ((ViewGroup) history.findViewById(R.id.ad_view_container)).getChildCount());
    }

    @Test
    public void proUsersGetNoAds() throws Exception {
        buyPro();
        AssistantActivity assistant = assistant();
        idle(5000);
        // Pro users get no interstitial, no app-open ad and no banner in history.
        assertFalse(assistant.chatController.useInterstitialAd);
        assertNull(InterstitialHolder.getInstance().interstitialAd);
        ask(assistant, "Hello");
        select(assistant, R.id.nav_history);
        assertNull(InterstitialHolder.getInstance().interstitialAd);
        assertNull(AdManager.getInstance().interstitialAd);
        HistoryActivity history = TestSupport.follow(assistant, HistoryActivity.class);
        assertEquals(0, ((ViewGroup) history.findViewById(R.id.ad_view_container)).getChildCount());
    }

    // ---- job 19: the drawer ----

    @Test
    public void theDrawerSharesTheAppMailsSupportAndOpensTheScreens() {
        ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.Compose");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(mail);
        IntentFilter mailto = new IntentFilter(Intent.ACTION_SENDTO);
        mailto.addCategory(Intent.CATEGORY_DEFAULT);
        mailto.addDataScheme("mailto");
        // A mail app that handles mailto SENDTO is registered, so the support item has a handler
        // to resolve.
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(mail, mailto);
        AssistantActivity assistant = assistant();

        select(assistant, R.id.nav_share);
        Intent share = shadowOf(assistant).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://app-site.example/super-gpt", share.getStringExtra(Intent.EXTRA_TEXT));

        select(assistant, R.id.nav_support);
        Intent support = shadowOf(assistant).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, support.getAction());
        assertEquals("support@app-site.example", support.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // The support mail's body carries the device id on its own line.
        assertEquals("uuid: " + app.core.AppUtils.getDeviceId(context) + "\n", support.getStringExtra(Intent.EXTRA_TEXT));

        select(assistant, R.id.nav_open_aa_version);
        // For a free user the car-version item starts nothing and only shows a toast.
        assertNull(started(assistant));
        assertEquals(context.getString(R.string.open_aa_message), ShadowToast.getTextOfLatestToast());

        // Each remaining item and the screen it must start; started() consumes every intent, so
        // one row's start cannot satisfy the next check.
        Object[][] screens = {{R.id.nav_image_generator, ImageGeneratorActivity.class}, {R.id.nav_gallery, GalleryActivity.class},
                {R.id.nav_history, HistoryActivity.class}, {R.id.nav_app_mode, SelectModeActivity.class},
                {R.id.nav_settings, LanguageActivity.class}, {R.id.nav_voice_settings, VoiceSettingsActivity.class},
                {R.id.nav_pro, ProActivity.class}};
        for (Object[] screen : screens) {
            select(assistant, (Integer) screen[0]);
            assertEquals(((Class<?>) screen[1]).getName(), started(assistant));
        }
    }

    @Test
    public void proUsersOpenTheCarVersionAndTheirSubscriptions() throws Exception {
        buyPro();
        AssistantActivity assistant = assistant();
        // Four seconds let the pro state reach the menu, which then hides the pro item.
        idle(4000);
        assertFalse(assistant.navigationView.getMenu().findItem(R.id.nav_pro).isVisible());
        select(assistant, R.id.nav_open_aa_version);
        // For pro users the car-version item opens a web page instead of showing a toast, and the
        // subscriptions item opens the store's subscriptions page.
        assertEquals("https://app-site.example/cargpt", shadowOf(assistant).getNextStartedActivity().getDataString());
        select(assistant, R.id.nav_my_subs);
        assertEquals("https://play.google.com/store/account/subscriptions", shadowOf(assistant).getNextStartedActivity().getDataString());
    }
}
