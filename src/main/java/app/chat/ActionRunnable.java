package app.chat;

import android.view.View;

import app.core.ActivityViewFinder;
import app.web.JsResultCallback;
import com.dralador.basegpt.activities.ShareActivity;
import com.dralador.supergpt.R;

import java.util.Objects;

/**
 * 0 expects a ChatScreen with a finder, 1 a controller with text, 2 a page client with page text,
 * and any other value a runner with a Runnable.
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
                com.bumptech.glide.i_2 request = com.bumptech.glide.b_2.f(finder.activity);
                Objects.requireNonNull(request);
                // Loads the animated dots resource into dotsImage with Glide.
                request.i(l3.c_2.class)
                        .a(com.bumptech.glide.i_2.l)
                        .A(R.raw.dots)
                        .y(chat.dotsImage);
                chat.dotsImage.setVisibility(View.VISIBLE);
                // Clears old content and hides the footer while loading; TaskRunnable case 0
                // reverses this.
                chat.contentView.setText("");
                chat.footerView.setVisibility(View.GONE);
                return;
            case 1:
                ChatScreenController screen = (ChatScreenController) target;
                String content = (String) payload;
                screen.speakAloud(content, screen.speechLanguage);
                break;
            case 2:
                ShareActivity.PageClient holder = (ShareActivity.PageClient) target;
                String text = (String) payload;
                Objects.requireNonNull(holder);
                // Only results that contain a Google URL get the script.
                if (text.contains("https://www.google")) {
                    ShareActivity activity = holder.outer;
                    ShareActivity.PageClient.ScriptListener listener = new ShareActivity.PageClient.ScriptListener(holder);
                    // The script comes from preferences and is empty when none was saved.
                    String script = activity.getSharedPreferences("google_result_script", 0)
                            .getString("google_result_script", "");
                    if (!activity.scriptInjected) {
                        // The flag is set before evaluation, so the script is injected at most
                        // once per activity, even if evaluation fails.
                        activity.scriptInjected = true;
                        activity.webView.evaluateJavascript(script, new JsResultCallback(activity, listener));
                    }
                }
                break;
            default:
                oa.d_2 runner = (oa.d_2) target;
                Runnable r = (Runnable) payload;
                Objects.requireNonNull(runner);
                // runner.a is released only after r.run() returns normally; if r throws, no
                // release happens.
                r.run();
                runner.a.release();
                break;
        }
    }

    public ActionRunnable(Object target, Object payload, int action) {
        this.action = action;
        this.target = target;
        this.payload = payload;
    }
}
