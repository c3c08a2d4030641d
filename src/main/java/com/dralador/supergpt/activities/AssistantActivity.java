/*
 * Main chat and assistant screen, whose onCreate runs a chain of gates before building the UI: a
 * one-time Firestore user record, a redirect to the intro, opening a passed link, and a redirect
 * to login when no Firebase user is signed in. Each redirect finishes the activity and returns
 * early, leaving chatController null, which is why onBackPressed and onStop check it. Past the
 * gates, an "appMode" intent extra, or else the saved "appMode" preference, picks both the layout
 * with the static AppState.mode and the ChatScreenController setup. The bundled config is then
 * loaded and the search panel, ads, analytics and drawer are wired. Drawer items route to other
 * screens, most behind a once-per-activity interstitial ad.
 */
package com.dralador.supergpt.activities;

import app.listeners.ShareBarListener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.emoji2.text.l_2;
import androidx.emoji2.text.m_2;

import ads.AdCallback;
import ads.AdLoadListener;
import ads.AdLoader;
import ads.AdManager;

import billing.BillingCallback;
import billing.BillingManager;
import app.chat.web.AddUserErrorListener;
import billing.PurchaseFlow;
import billing.PurchaseSuccessListener;

import callbacks.UpdateFailureListener;

import com.dralador.basegpt.activities.LoginActivity;
import com.dralador.basegpt.activities.ProActivity;
import com.dralador.basegpt.activities.VoiceSettingsActivity;
import com.dralador.basegpt.history.HistoryActivity;
import com.dralador.basegpt.images.GalleryActivity;
import com.dralador.basegpt.images.ImageGeneratorActivity;
import com.dralador.basegpt.model.User;
import com.dralador.supergpt.R;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import config.ConfigLoader;

import api.ApiClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.Locale;

import purchase.PurchaseClient;

import search.GoogleSearchPanel;

import ads.AdConsentManager;

import startup.ActivityTracker;

import state.AppState;

import app.credits.ActivityViewFinder;
import app.core.AppUtils;
import app.core.PageEvents;
import app.core.DocumentUpdatedListener;
import app.core.UserSavedListener;
import app.core.WebViewManager;

import app.chat.ActionClickListener;
import app.chat.AppOpenAdLoader;
import app.chat.ChatEventListener;
import app.chat.ChatScreen;
import app.chat.ChatScreenController;
import app.chat.ChatStreamListener;
import app.chat.CopyClickListener;
import app.chat.NavigationClickListener;

import app.listeners2.DelayedActionRunnable;

public class AssistantActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    public NavigationView navigationView;
    /**
     * Set in onCreate once all gates pass; also published as ChatScreenController.instance.
     */
    public ChatScreenController chatController;
    /**
     * Binds this activity for view lookups by id; the controller and search panel reach their
     * views through it.
     */
    public ActivityViewFinder activityHelper;
    /**
     * Set on the first back press; finish runs only if it is still true when back is pressed
     * again.
     */
    public boolean backPressedOnce;
    /**
     * Latched to true on the first interstitial attempt and never cleared here, so each activity
     * instance tries at most one interstitial.
     */
    public boolean adRequested = false;
    public boolean isBusy;

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        DrawerLayout drawer =
                findViewById(R.id.drawer_layout);
        int id = item.getItemId();
        drawer.closeDrawers();
        if (id == R.id.nav_settings) {
            // The interstitial request is made before the next screen starts, so it is skipped
            // after the first time or for purchasers.
            showInterstitialAd();
            Intent languageIntent = new Intent(this, LanguageActivity.class);
            languageIntent.putExtra("fromSettings", true);
            startActivity(languageIntent);
            return true;
        } else if (id == R.id.nav_voice_settings) {
            showInterstitialAd();
            startActivity(new Intent(this, VoiceSettingsActivity.class));
            return true;
        } else if (id == R.id.nav_share) {
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_TEXT, "https://app-site.example/super-gpt");
            share.setType("text/plain");
            startActivity(share);
            return true;
        } else if (id == R.id.nav_remove_ads) {
            // Each tap reconfigures the shared BillingManager with this activity and callback,
            // then attaches a new PurchaseClient and connects it with a PurchaseSuccessListener; a
            // successful result enables AdConsentManager.
            BillingManager billingManager = BillingManager.getInstance();
            BillingCallback billingCallback = new BillingCallback() {
                @Override
                public final void onResult(boolean success, String message) {
                    if (success) {
                        AdConsentManager.getInstance().enable();
                    }
                }
            };
            billingManager.activity = this;
            billingManager.callback = billingCallback;
            PurchaseFlow purchaseFlow = new PurchaseFlow(billingManager, billingCallback);
            billingManager.purchaseClient = new PurchaseClient(true, this, purchaseFlow);
            PurchaseSuccessListener successListener = new PurchaseSuccessListener(billingManager, this);
            billingManager.purchaseClient.connect(successListener);
            return true;
        } else if (id == R.id.nav_history) {
            // In mode 1 (chat layout) history is shown by clicking the first button on the page in
            // the shared WebView rather than opening HistoryActivity; nothing happens if the
            // WebView is not created yet.
            if (AppState.mode == 1) {
                WebView webView = WebViewManager.getInstance().webView;
                if (webView != null) {
                    webView.evaluateJavascript("document.querySelectorAll('button')[0].click();", null);
                }
            } else {
                showInterstitialAd();
                startActivity(new Intent(this, HistoryActivity.class));
            }
            return true;
        } else if (id == R.id.nav_pro) {
            startActivity(new Intent(this, ProActivity.class));
            return true;
        } else if (id == R.id.nav_my_subs) {
            // Starting ACTION_VIEW throws if no app can handle the link, so the failure is caught
            // and only logged.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/account/subscriptions")));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (id == R.id.nav_support) {
            // ACTION_SENDTO with a bare mailto: limits handlers to email apps; the device id goes
            // in the body, and resolveActivity avoids a crash when no email app is installed.
            Intent email = new Intent(Intent.ACTION_SENDTO);
            email.setData(Uri.parse("mailto:"));
            email.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@app-site.example"});
            email.putExtra(Intent.EXTRA_SUBJECT, "Support: ");
            email.putExtra(Intent.EXTRA_TEXT, "uuid: " + AppUtils.getDeviceId(this) + "\n");
            if (email.resolveActivity(getPackageManager()) != null) {
                startActivity(email);
            }
            return true;
        } else if (id == R.id.nav_app_mode) {
            startActivity(new Intent(this, SelectModeActivity.class));
            return true;
        } else if (id == R.id.nav_open_aa_version) {
            try {
                // Only pro users get the link opened; everyone else sees the open_aa_message
                // toast.
                if (AppUtils.isPro(this)) {
                    String url = "https://app-site.example/cargpt";
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } else {
                    Toast.makeText(
                            this,
                            getString(R.string.open_aa_message),
                            Toast.LENGTH_SHORT
                    ).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } else if (id == R.id.nav_image_generator) {
            showInterstitialAd();
            startActivity(new Intent(this, ImageGeneratorActivity.class));
            return true;
        } else if (id == R.id.nav_gallery) {
            showInterstitialAd();
            startActivity(new Intent(this, GalleryActivity.class));
            return true;
        }


        return false;
    }

    @Override
    public final void onBackPressed() {
        ChatScreenController controller = chatController;
        if (controller != null) {
            controller.onBackPressed();
            if (backPressedOnce) {
                finish();
            } else {
                backPressedOnce = true;
                Toast.makeText(this, R.string.press_back_again_to_exit, Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(new DelayedActionRunnable(this, 0), 2000L);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        {

            // Runs on every launch until the "isUserSaved" flag is true, and before the intro
            // gate, so even the very first start writes a GptUsers document keyed by device id
            // with creation and activity dates, language, country, version and model.
            SharedPreferences prefs = getSharedPreferences("isUserSaved", Context.MODE_PRIVATE);
            boolean saved = prefs.getBoolean("isUserSaved", false);
            if (!saved) {
                Context ctx = getApplicationContext();
                String version = AppUtils.getVersionName(this);
                try {
                    FirebaseFirestore firestore = FirebaseFirestore.getInstance();
                    User user = new User();
                    user.createDate = new Date();
                    user.deviceId = AppUtils.getDeviceId(ctx);
                    user.language = Locale.getDefault().getLanguage();
                    user.country_code = AppUtils.getCountryCode(ctx);
                    user.lastDateActive = new Date();
                    user.app_version = version;
                    user.deviceType = Build.MODEL;
                    firestore.collection("GptUsers").document(user.deviceId).set(user)
                            .addOnSuccessListener(new UserSavedListener(ctx)).addOnFailureListener(new AddUserErrorListener());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }


        // Until the intro is completed this activity only hands off to IntroActivity; returning
        // here stops all further setup.
        if (!getSharedPreferences("introCompleted", 0).getBoolean("introCompleted", false)) {
            startActivity(new Intent(this, IntroActivity.class));
            finish();
            return;
        }

        {
            // A "link" extra turns this activity into a trampoline: it opens the URI in a
            // browsable handler and finishes without building the UI.
            if (getIntent().hasExtra("link")) {
                // If there's a link in the Intent, open it as an URI
                String link = getIntent().getStringExtra("link");
                Intent linkIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(link));
                linkIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                startActivity(linkIntent);
                finish();
                return;
            } else {
                if (getSharedPreferences("openProAA", 0).getBoolean("openProAA", false)) {
                    // The flag is cleared before the text-to-image app opens, so the redirect
                    // happens at most once per setting.
                    AppUtils.setBoolean(this, "openProAA", false);
                    AppUtils.openTextToImageApp(this);
                }
            }
        }
        {
            FirebaseAuth auth = FirebaseAuth.getInstance();
            // Without a signed-in Firebase user, LoginActivity is started with this class name as
            // "callbackActivity", and setup stops here.
            if (auth.getCurrentUser() == null) {
                Intent loginIntent = new Intent(this, LoginActivity.class);
                loginIntent.putExtra("callbackActivity", getClass().getName());
                startActivity(loginIntent);
                finish();
                return;
            }
        }

        // ProActivity is stacked on top after the intro, but this activity keeps going and
        // finishes its own setup underneath.
        if (getIntent().getBooleanExtra("fromIntro", Boolean.FALSE)) {
            Intent intent = new Intent(this, ProActivity.class);
            intent.putExtra("fromIntro", true);
            startActivity(intent);
        }

        Intent intent = getIntent();
        String appMode = intent.getStringExtra("appMode");
        SharedPreferences prefs = getSharedPreferences("appMode", Context.MODE_PRIVATE);
        String prefMode = prefs.getString("appMode", "assistant");

        // The intent extra wins over the saved preference, which defaults to "assistant": "chat"
        // gives AppState.mode 1 with the drawer layout, "assistant" gives mode 2 with the
        // assistant layout, and any other value sets neither.
        if (appMode != null) {
            if (appMode.equals("chat")) {
                AppState.mode = 1;
                setContentView(R.layout.activity_drawer);
            } else if (appMode.equals("assistant")) {
                AppState.mode = 2;
                setContentView(R.layout.activity_assistant);
            }
        } else {
            if (prefMode.equals("chat")) {
                AppState.mode = 1;
                setContentView(R.layout.activity_drawer);
            } else if (prefMode.equals("assistant")) {
                AppState.mode = 2;
                setContentView(R.layout.activity_assistant);
            }
        }

        ActivityViewFinder helper = new ActivityViewFinder();
        helper.activity = this;
        helper.context = this;
        // ApiClient is initialized here, before the controller and config that follow are set up.
        ApiClient.init(this);
        activityHelper = helper;

        ChatScreenController controller = new ChatScreenController();
        chatController = controller;

        {
            ActivityViewFinder viewFinder = activityHelper;
            View rootView = findViewById(R.id.drawer_layout);

            // The controller reads everything through hostHolder, so its host, activity and root
            // view are assigned before any controller method runs.
            controller.hostHolder = viewFinder;
            controller.activity = viewFinder.activity;
            controller.rootView = rootView;
            ChatScreenController.instance = controller;

            Locale locale = Locale.US;

            ConfigLoader configLoader = ConfigLoader.getInstance();
            Context context = controller.activity;
            try {
                // The bundled raw config is copied to app-private config.json on every launch,
                // overwriting the old copy, then read back whole and passed to ConfigLoader. A
                // copy failure is only logged, a read failure passes null, and any other exception
                // is rethrown to abort onCreate.
                if (!context.getDir("app", Context.MODE_PRIVATE).exists()) {
                    context.getDir("app", Context.MODE_PRIVATE).mkdirs();
                }
                File configFile = new File(context.getDir("app", Context.MODE_PRIVATE), "config.json");
                // Copy the bundled config to the app's private storage, then read it back
                try (InputStream in = context.getResources().openRawResource(R.raw.config);
                     FileOutputStream out = new FileOutputStream(configFile)) {
                    // Copies in 1024-byte chunks: a 2500-byte resource is written as 1024, 1024
                    // and 452 bytes before read returns -1 and the loop stops.
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int read = in.read(buffer);
                        if (read <= 0) {
                            break;
                        }
                        out.write(buffer, 0, read);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                String json;
                try (FileInputStream in = new FileInputStream(configFile)) {
                    // The buffer is sized from the file length and filled by a single read call.
                    byte[] bytes = new byte[(int) configFile.length()];
                    in.read(bytes);
                    json = new String(bytes, "UTF-8");
                } catch (IOException e) {
                    json = null;
                }
                configLoader.load(context, json);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }

            // Runs only after the config load above has completed.
            controller.updateSpeechLanguage();

            String modeFromIntent = intent.getStringExtra("appMode");
            SharedPreferences prefsMode = controller.activity
                    .getSharedPreferences("appMode", Context.MODE_PRIVATE);
            String savedMode = prefsMode.getString("appMode", "assistant");
            // Repeats the layout decision with a different numbering: "assistant" sets
            // controller.mode to 1 and binds ChatScreen, while "chat" (AppState.mode 1) calls
            // initViews and leaves controller.mode unchanged.
            if (modeFromIntent != null) {
                if (modeFromIntent.equals("chat")) {
                    controller.initViews();
                } else if (modeFromIntent.equals("assistant")) {
                    controller.mode = 1;
                    ChatScreen.getInstance().bind(controller.hostHolder);
                }
            } else {
                if (savedMode.equals("chat")) {
                    controller.initViews();
                } else if (savedMode.equals("assistant")) {
                    controller.mode = 1;
                    ChatScreen.getInstance().bind(controller.hostHolder);
                }
            }

            // Defaults to on, so a ChatStreamListener is installed as the partial-result handler
            // unless the user turned "auto_read_aloud" off.
            if (AppUtils.getBoolean(controller.activity, "auto_read_aloud", true)) {
                controller.partialResultHandler = new ChatStreamListener(controller);
            }

            if (intent.hasExtra("sharedTextToSummarize")) {
                String textToSummarize = intent.getStringExtra("sharedTextToSummarize");

                // Null or empty text is ignored. In assistant mode the text is injected at once;
                // otherwise a ChatEventListener is queued on PageEvents to handle it later. The
                // toast shows in both cases.
                if (textToSummarize != null
                        && !textToSummarize.isEmpty()) {
                    if (controller.mode == 1) {
                        controller.injectArticle(textToSummarize);
                    } else {
                        ChatEventListener listener = new ChatEventListener(controller, textToSummarize);
                        PageEvents.listeners.add(listener);
                        Log.d("PageEvents", "registerListener: " + listener.toString());
                    }
                    Toast.makeText(
                            controller.activity,
                            "Summarizing in progress please wait...",
                            Toast.LENGTH_SHORT
                    ).show();
                }
            }

            // The panel gets all its views from the host, but init runs only in assistant mode
            // (controller.mode 1).
            GoogleSearchPanel googleHelper = new GoogleSearchPanel();
            controller.searchPanel = googleHelper;
            ActivityViewFinder finder = controller.hostHolder;
            googleHelper.layout =
                    finder.find(R.id.layoutAskGoogle);
            googleHelper.row1 =
                    (LinearLayout) finder.find(R.id.googleLnr1);
            googleHelper.row2 =
                    (LinearLayout) finder.find(R.id.googleLnr2);
            googleHelper.row3 =
                    (LinearLayout) finder.find(R.id.googleLnr3);
            googleHelper.editText =
                    (EditText) finder.find(R.id.edtTextGoogle);
            googleHelper.sendButton =
                    (ImageView) finder.find(R.id.sendToGoogle);
            googleHelper.closeButton =
                    (ImageView) finder.find(R.id.closeEditGoogle);
            googleHelper.closeButton1 =
                    (ImageView) finder.find(R.id.closeEditGoogle1);
            googleHelper.resultText =
                    (TextView) finder.find(R.id.txtGoogleResult);
            if (controller.mode == 1) {
                controller.searchPanel.init(controller.hostHolder);
            }

            // Non-purchasers initialize MobileAds with a listener wrapping an AppOpenAdLoader for
            // this controller; purchasers are marked with adShown true instead.
            if (!AppUtils.isPurchased(controller.hostHolder.activity)) {
                Activity activity = controller.hostHolder.activity;
                AppOpenAdLoader listener = new AppOpenAdLoader(controller);
                MobileAds.initialize(activity, new AdLoadListener(listener, 0));
            } else {
                controller.adShown = true;
            }

            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(controller.activity);
            analytics.logEvent("app_open", null);

            {
                Context ctx = controller.activity;
                try {
                    FirebaseFirestore firestore = FirebaseFirestore.getInstance();
                    User user = new User();
                    user.lastDateActive = new Date();
                    // The open counter is incremented locally first and then re-read for the
                    // Firestore update, so a stored 4 becomes 5 and 5 is sent with the new
                    // lastDateActive. Firestore update fails when the document does not exist,
                    // which goes to UpdateFailureListener.
                    AppUtils.setInt(ctx, "totalOpen",
                            ctx.getSharedPreferences("totalOpen", 0).getInt("totalOpen", 0) + 1);
                    firestore.collection("GptUsers").document(AppUtils.getDeviceId(ctx))
                            .update("lastDateActive", user.lastDateActive, "totalOpen",
                                    ctx.getSharedPreferences("totalOpen", 0).getInt("totalOpen", 0))
                            .addOnSuccessListener(new DocumentUpdatedListener())
                            .addOnFailureListener(new UpdateFailureListener());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        AppUtils.isPurchased(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        getDelegate().setSupportActionBar(toolbar);
        DrawerLayout drawer =
                findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        // A null tint list keeps the menu icons in their own colors instead of the default tint.
        navigationView.setItemIconTintList(null);
        // The toggle links the toolbar's drawer button to the drawer; syncState sets the icon to
        // match the drawer's current open state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        NavigationView nav = navigationView;
        nav.setNavigationItemSelectedListener(this);


        new Handler().postDelayed(new m_2(this, 1), 1000L);


        {
            // Only the refresh button is null-checked; shareBar, copyBar and getProBar are
            // dereferenced directly, so both layouts must contain them.
            if (findViewById(R.id.refresh) != null) {
                findViewById(R.id.refresh).setOnClickListener(
                        new ActionClickListener(this, 3)
                );
            }
        }

        {
            findViewById(R.id.shareBar).setOnClickListener(
                    new ShareBarListener(this, 1)
            );
        }

        {
            findViewById(R.id.copyBar).setOnClickListener(
                    new CopyClickListener(this, 2)
            );
        }

        {
            findViewById(R.id.getProBar).setOnClickListener(
                    new NavigationClickListener(this, 1)
            );
            // Pro users never see the bar; others see it made visible only in mode 2, while mode 1
            // keeps the layout's default visibility.
            if (AppUtils.isPro(activityHelper.activity)) {
                activityHelper.find(R.id.getProBar).setVisibility(View.GONE);
            } else {
                if (AppState.mode == 2) {
                    activityHelper.find(R.id.getProBar).setVisibility(View.VISIBLE);
                }
            }
        }

        new Handler().postDelayed(new l_2(this, 3), 3500L);
        // Registered with ActivityTracker as the last step of onCreate, after all views and
        // listeners are set.
        ActivityTracker.getInstance().track(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancels the shared PageEvents timer when this activity is destroyed.
        CountDownTimer timer = PageEvents.getInstance().timer;
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Stops all audio when the screen leaves view; the controller is null if onCreate returned
        // early through a gate.
        ChatScreenController controller = chatController;
        if (controller != null) {
            controller.stopAllAudio();
        }
    }

    // Shows an interstitial at most once per activity, and only for non-purchasers
    public final void showInterstitialAd() {
        if (adRequested || AppUtils.isPurchased(this)) {
            return;
        }
        adRequested = true;
        // After the interstitial succeeds, the next ad is preloaded through AdLoader; both failure
        // callbacks do nothing, and adRequested stays true.
        AdManager.getInstance().showInterstitial(this, true, new AdCallback() {
            @Override
            public final void onSuccess() {
                AdLoader.getInstance().loadAd(AssistantActivity.this, true, new AdCallback() {
                    @Override
                    public final void onSuccess() {
                    }

                    @Override
                    public final void onFailure() {
                    }
                }, true);
            }

            @Override
            public final void onFailure() {
            }
        });
    }
}
