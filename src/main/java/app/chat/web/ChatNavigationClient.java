package app.chat.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Objects;

/**
 * The URL checks below after the first are independent, so one URL can trigger more than one
 * action.
 */
public final class ChatNavigationClient extends WebViewClient {
    public final ChatWindowManager owner;
    public final WebView webView;

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.contains("https://openai.com/blog/chatgpt/")) {
            Objects.requireNonNull(this.owner);
            view.loadUrl("https://chat.openai.com/chat");
            return true;
        }
        if (url.contains("beta.openai.com/")) {
            // Waits one second in page script before switching to the chat page.
            this.webView.evaluateJavascript("setTimeout(\"location.href = 'https://chat.openai.com/chat'\",1000)", null);
        }
        if (url.contains("https://chat.openai.com/auth/login")) {
            PageEventBus.getInstance().notifyListeners(PageEventBus.PageEvent.Login);
        }
        if (url.contains("https://auth0.openai.com/u/signup")) {
            PageEventBus.getInstance().notifyListeners(PageEventBus.PageEvent.SignUp);
        }
        url.contains("https://chat.openai.com/chat");
        // False, so the WebView loads the requested URL itself; the redirect above returns true
        // so that its load is not overridden.
        return false;
    }

    public ChatNavigationClient(ChatWindowManager owner, WebView webView) {
        this.owner = owner;
        this.webView = webView;
    }
}
