/*
 * Keeps one shared manager whose ChildWindowClient shows pop-up windows opened by page script
 * inside an AlertDialog. onCreateWindow builds a new WebView, shows it in a dialog with a Close
 * button, allows cookies for it and for secondaryWebView, and returns it through the transport
 * message. onCloseWindow destroys the WebView and dismisses the dialog. context must be set before
 * any window is requested, and the webView and dialog fields track only the latest popup.
 */
package app.credits;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class WebViewDialogManager {
    public static WebViewDialogManager instance;
    public Context context;
    public WebView secondaryWebView;
    public WebView webView;
    public View view;
    public AlertDialog dialog;
    public String userAgent;
    public int retryCount=0;


    public static WebViewDialogManager getInstance() {
        // Creates the instance on the first call with no locking, and later calls return that same
        // object.
        if (instance == null) {
            instance = new WebViewDialogManager();
        }
        return instance;
    }

    public final class ChildWindowClient extends WebChromeClient{

        @Override
        public void onCloseWindow(WebView view) {

            // Destroy and dismiss are guarded separately, so if one throws the other still runs.
            try{
                webView.destroy();
            }catch (Exception e){
                Log.d("Destroyed with Error ", e.getStackTrace().toString());
            }

            try{
                dialog.dismiss();
            }catch (Exception e){
                Log.d("Dismissed with Error: ", e.getStackTrace().toString());
            }
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog,
                                      boolean isUserGesture, Message resultMsg) {
            // Each new popup overwrites webView and dialog, so a later close or Close press acts
            // on the most recent popup.
            webView = new WebView(context);
            webView.setVerticalScrollBarEnabled(false);
            webView.setHorizontalScrollBarEnabled(false);
            // Giving the popup this same client lets it open further windows the same way and be
            // closed by script.
            webView.setWebChromeClient(new ChildWindowClient());
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setSaveFormData(true);
            webView.getSettings().setUserAgentString(userAgent+"yourAppName");
            dialog = new AlertDialog.Builder(context).create();
            dialog.setTitle("");
            dialog.setView(webView);
            dialog.setButton("Close", (dialogInterface, i) -> {
                webView.destroy();
                dialogInterface.dismiss();
            });
            dialog.show();

            // Let the popup take focus so the soft keyboard can be used inside it.
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.setAcceptThirdPartyCookies(webView, true);
            cookieManager.setAcceptThirdPartyCookies(secondaryWebView, true);

            // The requesting page receives the new window only after the transport is filled and
            // the message is sent. Returning true tells WebView that a window was created.
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(webView);
            resultMsg.sendToTarget();
            return true;
        }
    }

}
