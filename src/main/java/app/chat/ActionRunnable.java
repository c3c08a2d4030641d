/*
 * Runs one of three main-thread actions picked by the action code, casting target and payload to
 * match. Code 0 starts the loading animation on the chat screen and is posted by
 * ChatScreen.showLoadingDots. Code 1 speaks the given text through the controller in its current
 * speech language. Code 2 injects a stored script into a share page once its text holds a Google
 * address. A target or payload of the wrong type for its code throws a ClassCastException.
 */
package app.chat;

import android.view.View;

import app.credits.ActivityViewFinder;
import app.handlers.ShareResultCallback;
import com.dralador.supergpt.activities.SearchClientWrapper;
import com.dralador.supergpt.activities.SearchWebClient;
import com.dralador.supergpt.activities.ShareActivity;
import com.dralador.supergpt.R;

import java.util.Objects;

/**
 * 0 expects a ChatScreen with a finder, 1 a controller with text, 2 a page client with page text.
 */
public final class ActionRunnable implements Runnable {
    public final Object target;
    public final Object payload;
    public final int action;

    @Override
    public final void run() {
        switch (action) {
            case 0:
                ChatScreen chat = (ChatScreen) target;
                ActivityViewFinder finder = (ActivityViewFinder) payload;
                // Glide is bound to the finder's activity, so the GIF load follows that activity's
                // lifecycle.
                com.bumptech.glide.RequestManager request = com.bumptech.glide.Glide.with(finder.activity);
                Objects.requireNonNull(request);
                request.asGif()
                        .load(R.raw.dots)
                        .into(chat.dotsImage);
                chat.dotsImage.setVisibility(View.VISIBLE);
                // Blanking the answer and hiding the footer leaves only the dots on screen until
                // TaskRunnable code 0 hides them and shows the footer again.
                chat.contentView.setText("");
                chat.footerView.setVisibility(View.GONE);
                return;
            case 1:
                ChatScreenController screen = (ChatScreenController) target;
                String content = (String) payload;
                screen.speakAloud(content, screen.speechLanguage);
                break;
            case 2:
                SearchWebClient holder = (SearchWebClient) target;
                String text = (String) payload;
                Objects.requireNonNull(holder);
                // Text without a Google address leaves the web view untouched.
                if (text.contains("https://www.google")) {
                    ShareActivity activity = holder.shareActivity;
                    ShareActivity.SearchMarker listener = new SearchClientWrapper(holder);
                    // The preference file and the key share one name; mode 0 is private.
                    String script = activity.getSharedPreferences("google_result_script", 0)
                            .getString("google_result_script", "");
                    // scriptInjected is set before evaluating, so later runs on the same activity
                    // skip injection; the script's result goes to ShareResultCallback with the
                    // wrapped holder as listener.
                    if (!activity.scriptInjected) {
                        activity.scriptInjected = true;
                        activity.webView.evaluateJavascript(script, new ShareResultCallback(activity, listener));
                    }
                }
                break;
        }
    }

    public ActionRunnable(Object target, Object payload, int action) {
        this.action = action;
        this.target = target;
        this.payload = payload;
    }
}
