/*
 * Drives a three-row search bar whose rows swap visibility. init wires the clicks, show slides the
 * whole bar in, and search hands the question to SearchScreen. Its callback sends the question
 * plus the found page text to the chat controller. The views must be assigned before init, and
 * query keeps the last submitted question.
 */
package search;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralador.basegpt.activities.ProActivity;
import com.dralador.supergpt.R;

import app.chat.ChatModeOrSearchCloseClickListener;
import app.chat.ChatScreen;
import app.chat.ChatScreenController;
import app.credits.ActivityViewFinder;
import app.credits.ResultCallback;

/**
 * The assistant's "Ask Google" bar: row1 invites a question, row2 holds the question field with
 * its send and close buttons, row3 shows the searched question with a close button. The answer is
 * asked from the assistant with the text of the page that Google found.
 */
public final class GoogleSearchPanel {
    public View layout;
    public LinearLayout row1, row2, row3;
    public EditText editText;
    public ImageView sendButton, closeButton, closeButton1;
    public TextView resultText;
    /** The idle look (row1), the active look (row2) and the button whose background is reset. */
    public View idleView, activeView, buttonView;
    public String query = "";

    /**
     * Wires the bar's views; the views must have been assigned.
     */
    public final void init(ActivityViewFinder finder) {
        // These fields refer to the same objects as row1, row2 and sendButton, so code acting on
        // them changes those views.
        idleView = row1;
        activeView = row2;
        buttonView = sendButton;
        // Tapping the idle row swaps in the input row and focuses the field so typing can start at
        // once.
        row1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                row1.setVisibility(View.GONE);
                row2.setVisibility(View.VISIBLE);
                editText.requestFocus();
            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Only the keyboard's search action submits. It performs the send click, so the
                // keyboard and the button reach the same search code; returning true marks the
                // action as handled.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    sendButton.performClick();
                    return true;
                }
                return false;
            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search(finder);
            }
        });
        closeButton.setOnClickListener(new ChatModeOrSearchCloseClickListener(this, finder, 1));
        // The result row's close brings back the idle row; query keeps its last value.
        closeButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                row1.setVisibility(View.VISIBLE);
                row3.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Slides the bar in (once) on the main thread; callable from the chat page's bridge thread.
     */
    public final void show(ActivityViewFinder finder) {
        // Until the views are assigned there is nothing to show, so the call is dropped.
        if (layout == null) {
            return;
        }
        finder.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The check runs on the UI thread, so a second call while the bar is visible does
                // not restart the slide.
                if (layout.getVisibility() == View.GONE) {
                    layout.setVisibility(View.VISIBLE);
                    layout.startAnimation(AnimationUtils.loadAnimation(finder.activity, R.anim.slide_from_top));
                }
            }
        });
    }

    /**
     * Only pro users search; others are sent to the pro screen. An empty question does nothing.
     */
    public final void search(ActivityViewFinder finder) {
        Activity activity = finder.activity;
        ChatScreenController controller = ChatScreenController.instance;
        // A missing controller counts as not premium, so the pro screen opens then too.
        if (controller == null || !controller.isPremium()) {
            activity.startActivity(new Intent(activity, ProActivity.class));
            return;
        }
        query = editText.getText().toString();
        // Only exactly empty text stops here; a question made of spaces is still searched.
        if (query.isEmpty()) {
            return;
        }
        row2.setVisibility(View.GONE);
        row3.setVisibility(View.VISIBLE);
        resultText.setText(query);
        // The final copy lets the callback use this search's question even if query changes before
        // the answer arrives.
        final String question = query;
        SearchScreen.getInstance().search(activity, question, new ResultCallback() {
            @Override
            public void onResult(String text, String errorId) {
                // The controller is read again when the answer arrives, since it may have gone
                // away during the search; empty page text sends nothing.
                ChatScreenController chat = ChatScreenController.instance;
                if (chat == null || text == null || text.isEmpty()) {
                    return;
                }
                // The question, not the page text, is what the answer is saved with in the history.
                chat.lastSpokenText = question;
                // The prompt is the question, a blank line, then the page text: question "x" and
                // page "y" give "x\n\ny".
                chat.sendPromptToServer(question + "\n\n" + text, false);
                // Only in mode 1 is the question also shown as a prompt on the chat screen.
                if (chat.mode == 1) {
                    ChatScreen.getInstance().showPrompt(question);
                }
            }
        });
    }
}
