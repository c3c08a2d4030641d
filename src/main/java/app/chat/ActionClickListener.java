/*
 * Dispatches a view click to one action chosen by the kind number given at construction, casting
 * target to the type that action needs. Kind 0 sends the typed chat question through
 * ChatScreenController.instance. Kind 1 plays a video on a ReadMoreActivity. Kind 2 expands an
 * ExpandablePanel. Kind 3 drives the assistant's web view. Kind 4 logs and shares a MainActivity
 * title. Any other kind finishes a ShareActivity. If the target's type does not match its kind,
 * the cast throws a ClassCastException when the click happens.
 */
package app.chat;

import android.view.View;
import android.webkit.WebView;

import com.dralador.basegpt.activities.ReadMoreActivity;
import com.dralador.supergpt.activities.AssistantActivity;
import com.dralador.supergpt.activities.MainActivity;
import com.dralador.supergpt.activities.ShareActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.panels.ExpandablePanel;
import app.chat.web.AppUtils;

/**
 * Both fields are final, so one listener always performs the same action on the same object.
 */
public final class ActionClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ChatScreen chat = (ChatScreen) target;
                String txt = chat.inputField.getText().toString();
                // An empty input does nothing: the field is not cleared and no request is sent.
                if (!txt.isEmpty()) {
                    chat.inputField.setText("");
                    chat.titleView.setText(txt);
                    // The previous answer is emptied before the request so the new answer does not
                    // follow the old text.
                    chat.contentView.setText("");
                    ChatScreenController controller = ChatScreenController.instance;
                    // Without a live controller, the screen is still reset but nothing is sent and
                    // the keyboard stays open.
                    if (controller != null) {
                        // The typed question is the prompt its answer is saved with in the history.
                        controller.lastSpokenText = txt;
                        controller.sendPromptToServer(txt, true);
                        chat.hideKeyboard();
                    }
                }
                break;
            case 1:
                ((ReadMoreActivity) this.target).playVideo("https://media.example/video/intro/1080p/mp4/file.mp4");
                break;
            case 2:
                ((ExpandablePanel) target).expandedView.setVisibility(View.VISIBLE);
                ((ExpandablePanel) target).collapsedView.setVisibility(View.GONE);
                break;
            case 3:
                ChatScreenController webViewListener = ((AssistantActivity) this.target).chatController;
                // If the activity has no chat controller, the click is ignored.
                if (webViewListener != null) {
                    // Mode 2 reloads the page the web view currently shows, and every other mode
                    // goes to the controller's back handling.
                    int mode = webViewListener.mode;
                    if (mode == 2) {
                        if (mode != 1) {
                            // Reload the current page.
                            WebView webView = webViewListener.webView;
                            webView.loadUrl(webView.getUrl());
                        }
                    } else {
                        webViewListener.handleBackPress();
                    }
                }
                break;
            case 4:
                MainActivity activity = (MainActivity) this.target;
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
                // This logs the same event as ClickHandler kind 1 but shares through
                // AppUtils.shareText.
                firebaseAnalytics.logEvent("share_translated", null);
                String translated = activity.titleText.getText().toString();
                AppUtils.shareText(activity, translated);
                break;
            default:
                ((ShareActivity) target).finish();
                break;
        }
    }
}
