/*
 * Handles text shared into the app and in-app search requests, for pro users only; anyone else is
 * sent to ProActivity and this screen closes. A shared link, or a Google results page for a search
 * term, loads in a WebView with image loading off. Both WebViews expose JsBridge as "Android", so
 * page scripts can hand back article text to whichever ArticleCallback is current. On the search
 * path, summarizeUrl opens a found page with isSummarizing set, and the next non-Google page to
 * finish gets readability.js injected. The text limits are read from preferences into static
 * fields on every create.
 */
package com.dralador.basegpt.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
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

import com.bumptech.glide.Glide;
import com.dralador.supergpt.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import app.chat.CopyClickListener;
import app.credits.AppUtils;
import app.credits.CallbackAdapter;
import app.search.SearchResultsCallback;

public class ShareActivity extends Activity {

    /**
     * Static, so every instance shares both limits. onCreate overwrites them from preferences and
     * falls back to 2000 when nothing is stored.
     */
    public static int maxTextLengthSummarize = 2000;
    public static int maxTextLengthSearch = 2000;
    public WebView webView;
    /**
     * Set by summarizeUrl and cleared by onSearchPageFinished, so readability is injected only
     * once per summarized page.
     */
    public boolean isSummarizing = false;
    /**
     * The current receiver of parsed article text. JsBridge reads it at call time, so when
     * summarizeUrl replaces it, later results go to the new receiver.
     */
    public ArticleCallback articleCallback;
    public TextView loaderText;
    public String[] keywords;
    public boolean isFinished = false;
    public int retryCount = 0;

    @Override
    public final void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        // Checked before any layout or WebView work, so users who are not pro never load the
        // shared page.
        if (!AppUtils.isPro(this)) {
            Intent mainIntent = new Intent(ShareActivity.this, ProActivity.class);
            startActivity(mainIntent);
            finish();
            return;
        }

        SharedPreferences prefs;
        // Each limit lives in its own preferences file, under a key with the same name as the
        // file.
        prefs = getSharedPreferences("max_text_length_search", Context.MODE_PRIVATE);
        maxTextLengthSearch = prefs.getInt("max_text_length_search", 2000);
        prefs = getSharedPreferences("max_text_length_summarize", Context.MODE_PRIVATE);
        maxTextLengthSummarize = prefs.getInt("max_text_length_summarize", 2000);

        // Only a plain-text ACTION_SEND carrying non-null text sets the layout. Other types set no
        // layout, so findViewById(R.id.close) below returns null and the activity finishes.
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if ("text/plain".equals(type)) {
                String sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);

                if (sharedText != null) {

                    setContentView(R.layout.activity_share);

                    // If url - load site
                    if (sharedText.startsWith("http")) {
                        showLoader();

                        webView = findViewById(R.id.webView);
                        webView.getSettings().setJavaScriptEnabled(true);
                        webView.getSettings().setDomStorageEnabled(true);
                        webView.getSettings().setDatabaseEnabled(true);
                        webView.getSettings().setDatabaseEnabled(true);
                        webView.getSettings().setLoadWithOverviewMode(true);
                        webView.getSettings().setLoadsImagesAutomatically(false);
                        webView.loadUrl(sharedText);
                        // Page scripts reach the bridge as window.Android.onArticleParsed.
                        webView.addJavascriptInterface(new JsBridge(), "Android");

                        webView.setWebViewClient(new FirstLoadClient(this));
                        overlay = webView;
                    } else {
                        // The check is a prefix test, so both "http" and "https" links pass, as
                        // does any text that merely begins with those letters.
                        finish();

                        Toast.makeText(this, "Link is not valid.\nSummarize text available only for web pages", Toast.LENGTH_LONG).show();
                    }
                }

                // Logged for every plain-text share, including shares whose text was null or
                // rejected.
                FirebaseAnalytics.getInstance(this).logEvent("summarize_text", null);
            }
        } else if (intent.hasExtra("textToSearch")) {

            setContentView(R.layout.activity_share);

            try {
                // A Glide failure is only printed, and the search goes on without the animation.
                Glide.with(this).load(R.raw.search).into((ImageView) findViewById(R.id.imgLoader));
            } catch (Exception e) {
                e.printStackTrace();
            }

            loaderText = findViewById(R.id.txtLoader);
            loaderText.setText("Searching...");

            Button cancelButton = findViewById(R.id.btnCancel);
            cancelButton.setOnClickListener(new CopyClickListener(this, 1));

            String textToSearch = intent.getStringExtra("textToSearch");

            webView = findViewById(R.id.webView);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setDatabaseEnabled(true);
            webView.getSettings().setDatabaseEnabled(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setLoadsImagesAutomatically(false);
            webView.addJavascriptInterface(new JsBridge(), "Android");

            webView.setWebViewClient(new DelayedPageClient(this));
            // Uri.encode percent-escapes the term; for example, "a b" becomes "a%20b".
            webView.loadUrl("https://www.google.com/search?q=" + Uri.encode(textToSearch));

            FirebaseAnalytics.getInstance(this).logEvent("search_google", null);
        } else {
            try {
                // Any other launch opens the package's MainActivity by reflection. If that class
                // is missing, the error is printed and nothing is started.
                String mainActivityClassName = getApplicationContext().getPackageName()+".MainActivity";
                Class<?> clazz = Class.forName(mainActivityClassName);
                Intent mainIntent = new Intent(getApplicationContext(), clazz);
                startActivity(mainIntent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

        // The fallback and rejected paths set no layout, so close is null there and the activity
        // finishes. Otherwise close gets the same listener as the cancel button.
        View close = findViewById(R.id.close);
        if (close != null) {
            close.setOnClickListener(new CopyClickListener(this, 1));
        } else {
            finish();
        }
    }

    /**
     * Reads the asset line by line, adding back each newline so the script keeps its line
     * structure, and evaluates it in the current page with no result callback. An IOException is
     * only printed, and the page is then never parsed.
     */
    public final void injectReadability() {
        // Get the assets manager
        AssetManager assetManager = getAssets();

        // Open the JavaScript file from assets
        try (InputStream inputStream = assetManager.open("readability/readability.js");
             BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {

            StringBuilder jsBuilder = new StringBuilder();
            String line;

            while ((line = reader.readLine()) != null) {
                jsBuilder.append(line).append('\n');
            }

            // Inject JavaScript into the WebView
            webView.evaluateJavascript(jsBuilder.toString(), null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs loaderText, which onCreate sets only on the search path. Setting isSummarizing makes
     * the next non-Google page to finish trigger readability, and the CallbackAdapter built for
     * this url receives the article.
     */
    public final void summarizeUrl(final String url) {
        // Load url into webView
        webView.loadUrl(url);
        loaderText.setText("Looking for the best result...");

        showLoader();

        Log.d("onPageFinished", "onPageFinished: "+url);

        isSummarizing = true;
        articleCallback = new CallbackAdapter(this, url, 1);
    }

    public interface ResultListener {
    }

    public interface ArticleCallback {
        void onArticle(String article);
    }

    public final class JsBridge {
        @JavascriptInterface
        public void onArticleParsed(String article) {

            Log.d("onArticleParsed", "onArticleParsed: " + article);

            // Copied to a local before the null check because the WebView calls
            // JavascriptInterface methods on a background thread, while the field may be replaced
            // on the UI thread.
            ArticleCallback callback = articleCallback;
            if (callback != null) { callback.onArticle(article); }
        }
    }

    public final void showLoader() {
        try {
            Glide.with(this).load(R.raw.rocket).into((ImageView) findViewById(R.id.imgLoader));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the loader text and animation in place. The activity_share layout must already be
     * set, or these lookups return null.
     */
    public final void showError() {
        ((TextView) findViewById(R.id.txtLoader)).setText(getString(R.string.error_summarize));
        ((ImageView) findViewById(R.id.imgLoader)).setImageDrawable(null);
        ((ImageView) findViewById(R.id.imgLoader)).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.error_404));
    }

    /** Set once the Google-results script ran on the search page. */
    public boolean scriptInjected = false;

    /** The shared page's WebView, hidden once its article is shown (app.listeners.ResultRunnable). */
    public View overlay;

    /** The shared page gave no readable article. */
    public final void onLoadFailed() {
        showError();
    }

    /**
     * A page of the search has loaded (DelayedPageClient, a second later). On the Google results
     * page the results script (pref google_result_script) runs once; the links it returns become
     * the keywords, which are summarized one after another (app.search.SearchResultsCallback).
     * A found page that summarizeUrl opened gets the readability script.
     */
    public final void onSearchPageFinished(String url) {
        // The Google check is a substring test on the URL. The flag makes the results script run
        // only once, even if Google pages finish loading again.
        if (url.contains("https://www.google") && !scriptInjected) {
            scriptInjected = true;
            String script = getSharedPreferences("google_result_script", 0).getString("google_result_script", "");
            webView.evaluateJavascript(script, new SearchResultsCallback(this));
        } else if (isSummarizing && !url.contains("https://www.google")) {
            isSummarizing = false;
            injectReadability();
        }
    }
}
