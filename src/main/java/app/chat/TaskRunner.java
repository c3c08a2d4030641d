/*
 * Runs one action chosen by kind, using a target plus an extra arg whose type also depends on
 * kind: a String for kinds 0 and 1, an Activity for kind 2. Kind 0 shows a new title on a
 * ChatScreen and clears its answer. Kind 1 evaluates a script stored in SharedPreferences in a
 * ShareActivity's web view when given a Google result address. Kind 2 shows an animated dots GIF
 * on a CustomPanel and clears its text.
 */
package app.chat;

import android.app.Activity;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.dralador.supergpt.R;
import com.dralador.supergpt.activities.ShareActivity;
import com.dralador.supergpt.activities.SearchClientWrapper;
import com.dralador.supergpt.activities.SearchWebClient;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import app.handlers.ShareResultCallback;
import app.ui.actions.CustomPanel;

public final class TaskRunner implements Runnable {

    public final int kind;
    public final Object target;
    public final Object arg;

    public TaskRunner(Object target, Object arg, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void run() {
        switch (kind) {
            case 0:
                String title = (String) this.arg;
                ((ChatScreen) target).titleView.setText(title);
                ((ChatScreen) target).contentView.setText("");
                ((ChatScreen) target).bigTitleView.setVisibility(View.GONE);
                break;
            case 1:
                SearchWebClient client = (SearchWebClient) this.target;
                String res = (String) this.arg;
                // Only strings containing the Google prefix lead to injection; any other value is
                // ignored.
                if (res.contains("https://www.google")) {
                    ShareActivity sharedActivity = client.shareActivity;
                    ShareActivity.SearchMarker listener = new SearchClientWrapper(client);
                    // The script text comes from SharedPreferences, and the empty string is
                    // evaluated if nothing is stored.
                    String script = sharedActivity.getSharedPreferences("google_result_script", 0)
                            .getString("google_result_script", "");
                    // The result script is injected only once per page.
                    if (!sharedActivity.scriptInjected) {
                        sharedActivity.scriptInjected = true;
                        // The script's result goes to a ShareResultCallback that holds the
                        // activity and the client wrapped as a SearchMarker.
                        sharedActivity.webView.evaluateJavascript(script, new ShareResultCallback(sharedActivity, listener));
                    }
                }
                break;
            case 2:
                CustomPanel holder = (CustomPanel) target;
                Activity activity = (Activity) arg;
                // Glide is bound to the activity, so the GIF load follows that activity's
                // lifecycle.
                RequestManager requestManager = Glide.with(activity);
                requestManager.as(GifDrawable.class)
                        .load(R.raw.dots)
                        .into(holder.dotsImage);
                // The dots show a waiting state while the content is emptied and the footer
                // hidden.
                holder.dotsImage.setVisibility(View.VISIBLE);
                holder.contentView.setText("");
                holder.footerView.setVisibility(View.GONE);
                break;
        }

    }
}
