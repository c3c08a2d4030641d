/*
 * Shows each window a page asks to open as a popup WebView inside an AlertDialog.
 * WindowChromeClient.onCreateWindow builds the popup, stores it and its dialog in the outer
 * webView and dialog fields, and hands it back through the WebViewTransport message. onCloseWindow
 * and the dialog's Close button later destroy that stored WebView. context, and userAgent for the
 * popup's user agent, must be set before a window is created.
 */
package app.chat.web;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class ChatWindowManager {
    public static ChatWindowManager instance;

    public WebView popupParentWebView;
    public WebView webView;
    public int retryCount = 0;

    public String userAgent;
    public View customView;
    public AlertDialog dialog;

    public final class WindowChromeClient extends WebChromeClient {

        @Override
        public final void onCloseWindow(WebView window){
            // Each step has its own try, so a failure while destroying the WebView still lets the
            // dialog be dismissed.
            try{
                webView.destroy();
            } catch(Exception e){
                Log.d("Destroyed with Error ", e.getStackTrace().toString());
            }
            try{
                dialog.dismiss();
            } catch(Exception e){
                Log.d("Dismissed with Error: ", e.getStackTrace().toString());
            }

        }

        @Override
        public final boolean onCreateWindow ( final WebView view, boolean dialog, final boolean userGesture,
                                        Message resultMsg){

            // This overwrites the previous popup reference, so a later close acts only on the most
            // recent popup.
            webView = new WebView(context);
            webView.setVerticalScrollBarEnabled(false);
            webView.setHorizontalScrollBarEnabled(false);
            webView.setWebChromeClient(new WindowChromeClient());
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setSaveFormData(true);
            webView.getSettings().setUserAgentString(userAgent + "yourAppName");

            final AlertDialog dialog2 = new AlertDialog.Builder(context).create();
            // The boolean parameter named dialog shadows the field, so the field is reached
            // through ChatWindowManager.this.
            ChatWindowManager.this.dialog = dialog2;
            dialog2.setTitle("");
            dialog2.setView(webView);
            dialog2.setButton("Close", new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    webView.destroy();
                    dialog.dismiss();
                }
            });
            dialog2.show();
            ChatWindowManager.this.dialog.getWindow().clearFlags(131080);

            CookieManager cookyManager = CookieManager.getInstance();
            cookyManager.setAcceptCookie(true);
            cookyManager.setAcceptThirdPartyCookies(webView, true);
            cookyManager.setAcceptThirdPartyCookies(popupParentWebView, true);
            // Setting the new WebView on the transport and sending resultMsg attaches it as the
            // requested window. Returning true reports that a window was created.
            WebView.WebViewTransport webViewTransport = (WebView.WebViewTransport) resultMsg.obj;
            webViewTransport.setWebView(webView);
            resultMsg.sendToTarget();
            return true;

        }

    }

    public Context context;

}
