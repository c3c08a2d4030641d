package app.credits;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.core.WebViewManager;

/**
 * Redirects blog and beta pages to the chat page and reports reaching login or sign-up pages to
 * the app.core.PageEvents listeners.
 */
public final class ChatWebViewClient extends WebViewClient {
    public final WebViewManager host;
    public final WebView webView;

    public ChatWebViewClient(WebViewManager webViewHolder, WebView webView) {
        this.host = webViewHolder;
        this.webView = webView;
    }

    /**
     * The checks after the first are plain substring tests and not exclusive, so one URL can
     * trigger several branches.
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Если открылась страница блога
        if (url.contains("https://openai.com/blog/chatgpt/")) {
            // Загружаем страницу чат-бота
            view.loadUrl("https://chat.openai.com/chat");
            return true;
        }

        // Если открылась beta.openai.com, через секунду переходим к чату
        if (url.contains("beta.openai.com/"))
            webView.evaluateJavascript("setTimeout(\"location.href = 'https://chat.openai.com/chat'\",1000)", null);

        // Если зашли на страницу авторизации
        if (url.contains("https://chat.openai.com/auth/login"))
            app.core.PageEvents.getInstance().setPage(app.core.PageEvents.Page.Login);

        // Если зашли на страницу регистрации
        if (url.contains("https://auth0.openai.com/u/signup"))
            app.core.PageEvents.getInstance().setPage(app.core.PageEvents.Page.SignUp);

        // Если зашли на страницу чата
        if (url.contains("https://chat.openai.com/chat")) {
        }

        // Returning false lets the WebView load every other URL itself; the blog page returns
        // true above so that the redirect's load goes on.
        return false;
    }
}
