/*
 * A click listener whose kind selects both the target's type and the action, and a target of the
 * wrong type throws ClassCastException on the cast. Kind 1 delegates to ShareBarListener with the
 * controller's expand button, panels and text. Kind 3 saves the intro flag before it leaves the
 * intro. Every other kind runs the search branch, which first checks pro status, then hands the
 * typed text to the search screen and switches the bar to its result layout.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.dralador.supergpt.activities.IntroActivity;
import com.dralador.supergpt.activities.LanguageActivity;
import com.dralador.supergpt.activities.MainActivity;
import com.dralador.supergpt.activities.ProActivity;
import com.dralador.supergpt.activities.ShareActivity;
import com.dralador.supergpt.R;

import app.chat.ChatScreenController;
import app.chat.web.AppUtils;
import app.chat.web.CallbackHolder;
import app.handlers.SharedTextCallback;
import app.listeners.ShareBarListener;

/**
 * Kind 1 folds or unfolds the assistant's bottom bar. Kind 3 is the intro's Start button: the
 * intro counts as done and the first-run language screen opens. Kind 4 sends the text of
 * MainActivity's ask-Google bar to a Google search (ShareActivity), whose result comes back
 * through CallbackHolder.
 */
public final class IntroStartListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public IntroStartListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1: {
                ChatScreenController controller = (ChatScreenController) target;
                ShareBarListener.foldOrUnfold(controller.expandButton, controller.bottomPanel,
                        controller.bottomButtonsPanel, controller.expandText);
                return;
            }
            case 3: {
                IntroActivity activity = (IntroActivity) target;
                // The preferences file and the key share the name introCompleted. apply writes in
                // the background, which is enough because nothing in this branch reads the value
                // back.
                SharedPreferences.Editor editor = activity.getSharedPreferences("introCompleted", Context.MODE_PRIVATE).edit();
                editor.putBoolean("introCompleted", true);
                editor.apply();
                // Without "fromSettings" the language screen continues with the first-run steps.
                activity.startActivity(new Intent(activity, LanguageActivity.class));
                // Finishing removes the intro from the back stack, so Back from the language
                // screen does not return to it.
                activity.finish();
                return;
            }
            default: {
                MainActivity activity = (MainActivity) target;
                // Searching Google is a pro feature.
                if (!AppUtils.isProUser(activity)) {
                    activity.startActivity(new Intent(activity, ProActivity.class));
                    return;
                }
                // pendingText is stored before the empty check, so even an empty input overwrites
                // the previous text.
                activity.pendingText = activity.googleSearchInput.getText().toString();
                // An empty input stops here: no screen opens and the layouts stay as they are.
                if (!activity.pendingText.isEmpty()) {
                    // The holder is created on first use and reused afterwards, so the callback
                    // set below replaces any earlier one.
                    if (CallbackHolder.instance == null) {
                        CallbackHolder.instance = new CallbackHolder();
                    }
                    CallbackHolder holder = CallbackHolder.instance;
                    Intent intent = new Intent(activity, ShareActivity.class);
                    intent.putExtra("textToSearch", activity.pendingText);
                    activity.startActivity(intent);
                    // startActivity only queues the launch, so the callback is in place before the
                    // new screen's code runs on this thread.
                    holder.callback = new SharedTextCallback(activity);
                    activity.googleLayout2.setVisibility(View.GONE);
                    activity.googleLayout3.setVisibility(View.VISIBLE);
                    ((TextView) activity.findViewById(R.id.txtGoogleResult)).setText(activity.pendingText);
                }
            }
        }
    }
}
