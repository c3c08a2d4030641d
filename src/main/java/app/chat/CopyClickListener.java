/*
 * Routes a click by kind: kind 0 starts speech recognition, kind 1 finishes a ShareActivity, kind
 * 2 copies the assistant's current answer to the clipboard, and any other kind clicks
 * MainActivity's expand button. Each branch casts target to its own type, so the constructor's
 * target must match the kind it is given.
 */
package app.chat;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dralador.basegpt.activities.ShareActivity;
import com.dralador.supergpt.activities.AssistantActivity;
import com.dralador.supergpt.activities.MainActivity;

import app.credits.ActivityViewFinder;

public final class CopyClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
        ((ChatScreenController) target).startSpeechRecognition();
                return;
            case 1 :
                Activity activity = (ShareActivity) target;
                activity.finish();
                return;
            case 2 :
                AssistantActivity assistantActivity = (AssistantActivity) target;
                ChatScreenController controller = assistantActivity.chatController;
                ActivityViewFinder activityViewFinder = assistantActivity.activityHelper;
                // In mode 1 the text comes from the ChatScreen singleton's content view; a missing
                // or empty view copies nothing and shows no message.
                if (controller.mode == 1) {
                    ChatScreen panel = ChatScreen.getInstance();
                    TextView textView = panel.contentView;
                    // The null check comes before reading the text, so a panel without a content
                    // view is skipped rather than throwing.
                    if (textView != null && !textView.getText().toString().isEmpty()) {
                        String contentString = panel.contentView.getText().toString();
                        ClipboardManager clipboard = (ClipboardManager) activityViewFinder.context.getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setPrimaryClip(ClipData.newPlainText("text", contentString));

                    }
                } else {
                    // Every other mode copies controller.lastResult instead; when it is null, a
                    // short toast says there is nothing to copy and the clipboard is left
                    // unchanged.
                    String resultText = controller.lastResult;
                    if (resultText != null) {
                        ClipboardManager clipboard = (ClipboardManager) activityViewFinder.context.getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setPrimaryClip(ClipData.newPlainText("text" ,  resultText));
                    } else {
                        Toast.makeText(activityViewFinder.context, "No result to copy", Toast.LENGTH_SHORT).show();
                    }
                }

                return;
            default:
                MainActivity mainActivity = (MainActivity) target;
                // Simulates a click so the expand button's own listener does the work, rather than
                // repeating its logic here.
                mainActivity.expandButton.performClick();

                return;
        }
    }


    public CopyClickListener(Object target2, int kind) {
        this.kind = kind;
        this.target = target2;
    }
}
