/*
 * Holds one process-wide WebView host that loads a fixed chat page and opens each window the page
 * requests in a popup dialog. setUp must run before any popup, because the chrome client reads
 * context and userAgent from this instance when it builds one. Each new popup replaces
 * popupWebView and popupDialog, so only the latest one can be reached for closing.
 */
package app.core;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.credits.ChatWebViewClient;

public final class WebViewManager {
   public WebView webView;
   public Context context;
   public WebView popupWebView;
   public AlertDialog popupDialog;
   public int retryCount = 0;
   public String userAgent;
   public View hiddenView;
   public static WebViewManager instance;

   /**
    * Creates the instance on the first call and returns that same one afterwards.
    */
   public static WebViewManager getInstance() {
      if (instance == null) {
         instance = new WebViewManager();
      }
      return instance;
   }

   public final void setUp(Context context, WebView webView, View hiddenView) {
      this.webView = webView;
      // This default client is replaced by ChatWebViewClient at the end of setUp.
      this.webView.setWebViewClient(new WebViewClient());

      this.hiddenView = hiddenView;

      WebView.setWebContentsDebuggingEnabled(false);
      hiddenView.setVisibility(View.GONE);
      webView.loadUrl("https://chat.openai.com/chat");

      // Configuración de WebView
      WebSettings settings = webView.getSettings();
      settings.setJavaScriptEnabled(true);
      // userAgent keeps the raw http.agent value so popups can add their own suffix, while the
      // main view appends " Android".
      this.userAgent = System.getProperty("http.agent");
      settings.setUserAgentString(userAgent + " Android");

      // Configuración de cookies
      CookieManager.getInstance().setAcceptCookie(true);
      CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);

      // Configuración de WebChromeClient
      webView.setWebChromeClient(new WindowChromeClient());
      settings.setJavaScriptCanOpenWindowsAutomatically(true);
      // With multiple-window support and automatic window opening, the page's window requests
      // reach onCreateWindow instead of loading in this view.
      settings.setSupportMultipleWindows(true);
      // onCreateWindow needs this context to build the popup view and its dialog.
      this.context = context;
      settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
      settings.setCacheMode(WebSettings.LOAD_DEFAULT);

      // Configuración de cache y formularios
      settings.setAppCacheEnabled(true);
      settings.setDomStorageEnabled(true);
      settings.setSaveFormData(true);

      webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

      webView.setWebViewClient(new ChatWebViewClient(this, webView));
   }

   public final class WindowChromeClient extends WebChromeClient {
      @Override
      public final void onCloseWindow(WebView view) {
         try {
            popupWebView.destroy();
         } catch (Exception e) {
            Log.d("Destroyed with Error ", e.getStackTrace().toString());
         }

         try {
            popupDialog.dismiss();
         } catch (Exception e) {
            Log.d("Dismissed with Error: ", e.getStackTrace().toString());
         }

      }

      @Override
      public final boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
         WebViewManager.this.popupWebView = new WebView(WebViewManager.this.context);
         WebViewManager.this.popupWebView.setVerticalScrollBarEnabled(false);
         WebViewManager.this.popupWebView.setHorizontalScrollBarEnabled(false);
         WebViewManager.this.popupWebView.setWebChromeClient(WebViewManager.this.new WindowChromeClient());
         WebViewManager.this.popupWebView.getSettings().setJavaScriptEnabled(true);
         WebViewManager.this.popupWebView.getSettings().setSaveFormData(true);
         WebViewManager.this.popupWebView.getSettings().setUserAgentString(WebViewManager.this.userAgent + "yourAppName");
         WebViewManager.this.popupDialog = new AlertDialog.Builder(WebViewManager.this.context).create();
         WebViewManager.this.popupDialog.setTitle("");
         WebViewManager.this.popupDialog.setView(WebViewManager.this.popupWebView);
         WebViewManager.this.popupDialog.setButton("Close", new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
               // The Close button destroys the popup view first and then dismisses the dialog.
               WebViewManager.this.popupWebView.destroy();
               dialog.dismiss();
            }
         });
         WebViewManager.this.popupDialog.show();
         // let the popup take focus and keyboard input
         WebViewManager.this.popupDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
               | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
         CookieManager cookieManager = CookieManager.getInstance();
         cookieManager.setAcceptCookie(true);
         // Third-party cookies are set per view, so the popup and the main view are both enabled.
         cookieManager.setAcceptThirdPartyCookies(WebViewManager.this.popupWebView, true);
         cookieManager.setAcceptThirdPartyCookies(WebViewManager.this.webView, true);
         ((WebView.WebViewTransport) resultMsg.obj).setWebView(WebViewManager.this.popupWebView);
         // Sending the message after setWebView attaches the popup as the page's new window.
         resultMsg.sendToTarget();
         return true;
      }
   }
}
