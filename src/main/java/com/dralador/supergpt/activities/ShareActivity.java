/*
 * Runs only for pro users and handles two entry paths. A shared text/plain link is opened in the
 * WebView under a ShareWebClient. A "textToSearch" extra becomes a Google search under a
 * SearchWebClient. Page scripts hand extracted text back through ArticleBridge, which passes it to
 * whichever ArticleListener is current at that moment. The pageLoaded flag is shared with both web
 * clients, and it decides which finished page gets the readability script.
 */
package com.dralador.supergpt.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.ui.callbacks.CancelClickListener;

import com.bumptech.glide.Glide;
import com.dralador.supergpt.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.handlers.SearchArticleHandler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import app.chat.ActionClickListener;

import app.chat.web.AppUtils;

public class ShareActivity extends Activity {

    /**
     * This field is assigned only in the link and search branches, so it stays null when the
     * intent matches neither.
     */
    public WebView webView;
    /**
     * This field is assigned only in the textToSearch branch, yet loadSharedUrl writes to it.
     */
    public TextView statusText; // "Looking for the best result..."

    /**
     * ShareWebClient flips this from false to true once, on the first finished page. In search
     * mode, loadSharedUrl sets it and SearchWebClient clears it.
     */
    public boolean pageLoaded = false;
    public boolean summarizeRequested = false;

    public interface ArticleListener {
        void onArticleReady(String articleHtml);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();
        // The pro check comes before any view setup. A non-pro user is sent to ProActivity with
        // "fromShare" set, and the return stops the rest of onCreate.
        if (!AppUtils.isProUser(this)) {
            startActivity(new Intent(this, ProActivity.class).putExtra("fromShare", true));
            finish();
            return;
        }
        // Each limit lives in its own preferences file under a key of the same name, with 2000
        // used when unset. The values go into static fields, so every instance sees the latest
        // load.
        SharedPreferences sp = getSharedPreferences("max_text_length_search", Context.MODE_PRIVATE);
        maxSearchLength = sp.getInt("max_text_length_search", 2000);
        sp = getSharedPreferences("max_text_length_summarize", Context.MODE_PRIVATE);
        maxSummarizeLength = sp.getInt("max_text_length_summarize", 2000);
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if ("text/plain".equals(type)) {
                String sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
                if (sharedText != null) {
                    setContentView(R.layout.activity_share);
                    if (sharedText.startsWith("http")) {
                        showLoader();

                        webView = findViewById(R.id.webView);
                        webView.getSettings().setJavaScriptEnabled(true);
                        webView.getSettings().setDomStorageEnabled(true);
                        webView.getSettings().setDatabaseEnabled(true);
                        webView.getSettings().setDatabaseEnabled(true);
                        webView.getSettings().setLoadWithOverviewMode(true);
                        // Images are not fetched, because only the page text is used.
                        webView.getSettings().setLoadsImagesAutomatically(false);
                        webView.loadUrl(sharedText);
                        webView.addJavascriptInterface(new ArticleBridge(), "Android");
                        webView.setWebViewClient(new ShareWebClient(this));
                        overlay = webView;
                    } else {
                        finish();
                        Toast.makeText(this, "Link is not valid.\nSummarize text available only for web pages", Toast.LENGTH_LONG).show();
                    }
                }
                // The event is logged for every text/plain share, including null text and non-link
                // text.
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
                firebaseAnalytics.logEvent("summarize_text", null);
            }
        } else if (intent.hasExtra("textToSearch")) {
            setContentView(R.layout.activity_share);
            try {
                Glide.with(this).load(R.raw.search).into((ImageView) findViewById(R.id.imgLoader));
            } catch (Exception e) {
                e.printStackTrace();
            }
            statusText = findViewById(R.id.txtLoader);
            statusText.setText("Searching...");
            ((Button) findViewById(R.id.btnCancel)).setOnClickListener(new CancelClickListener(this, 4));
            String sharedText = intent.getStringExtra("textToSearch");
            webView = findViewById(R.id.webView);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setDatabaseEnabled(true);
            webView.getSettings().setDatabaseEnabled(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setLoadsImagesAutomatically(false);
            webView.addJavascriptInterface(new ArticleBridge(), "Android");
            webView.setWebViewClient(new SearchWebClient(this));
            String baseURL = "https://www.google.com/search?q=";
            webView.loadUrl(baseURL + Uri.encode(sharedText));
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            firebaseAnalytics.logEvent("search_google", null);
        } else {
            // No layout is set on this path, so the close lookup below returns null and this
            // activity finishes.
            Intent i = new Intent(this, MainActivity.class);
            startActivity(i);
        }

        // The close view is also absent when a send intent is not text/plain or carries no text,
        // because setContentView never ran. Those cases finish here as well.
        View close = findViewById(R.id.close);
        if (close != null) {
            close.setOnClickListener(new ActionClickListener(this, 5));
        } else {
            finish();
        }
    }

    /**
     * Any exception from loading the animated resource into imgLoader is only printed, so the
     * loader may simply stay blank.
     */
    public void showLoader() {
        try {
            Glide.with(this).load(R.raw.rocket).into((ImageView) findViewById(R.id.imgLoader));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The drawable is cleared first so the animated loader stops before the error image replaces
     * it.
     */
    public void showError() {
        ((TextView) findViewById(R.id.txtLoader)).setText(getString(R.string.error_summarize));
        ((ImageView) findViewById(R.id.imgLoader)).setImageDrawable(null);
        ((ImageView) findViewById(R.id.imgLoader)).setImageDrawable(
                ContextCompat.getDrawable(this, R.drawable.error_404));
    }

    public ArticleListener articleListener;

    public interface SearchMarker {
    }

    /**
     * These fields are static, and each onCreate overwrites them from preferences.
     */
    public static int maxSummarizeLength = 2000;
    public static int maxSearchLength = 2000;

    /**
     * loadUrl only starts the load, so the flag and listener set afterwards are in place before
     * SearchWebClient sees that page finish. The listener replaces any earlier one, so text that
     * arrives later goes to the handler for this URL.
     */
    public void loadSharedUrl(String url) {
        webView.loadUrl(url);
        statusText.setText("Looking for the best result...");
        showLoader();
        Log.d("onPageFinished", "onPageFinished: " + url);
        pageLoaded = true;
        articleListener = new SearchArticleHandler(this, url);
    }

    /**
     * The asset is read line by line and rejoined with '\n' because readLine strips line ends.
     * Without them, a // comment in the script would swallow the code that follows it. A read
     * error is printed and nothing is evaluated.
     */
    public void injectReadability() {
        try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(getAssets().open(
                            "readability/readability.js")))) {
            StringBuilder builder = new StringBuilder();
            for (; ; ) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                builder.append(line);
                builder.append('\n');
            }
            // The null callback discards the script's return value. Results come back only through
            // ArticleBridge.
            webView.evaluateJavascript(builder.toString(), null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * This object is registered under the name "Android", so page scripts call
     * window.Android.onArticleParsed. Such calls arrive on a WebView background thread, not on the
     * main thread.
     */
    public final class ArticleBridge {

        @JavascriptInterface
        public void onArticleParsed(String articleText) {
            Log.d("onArticleParsed", "onArticleParsed: " + articleText);
            // The field is read once into a local, so a listener swap between the null check and
            // the call cannot cause a null dereference. Text that arrives while no listener is set
            // is dropped.
            ArticleListener listener = articleListener;
            if (listener != null) {
                listener.onArticleReady(articleText);
            }
        }
    }

    public String[] candidates;
    public int retryCount = 0;

    /** Set once the Google-results script ran on the search page (app.chat.ActionRunnable kind 2). */
    public boolean scriptInjected = false;

    /** The shared page's WebView, hidden once its article is shown (app.listeners.ResultRunnable). */
    public View overlay;

    /** The shared page gave no readable article. */
    public void onLoadFailed() {
        showError();
    }
}
