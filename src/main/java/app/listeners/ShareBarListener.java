/*
 * One click listener serving two screens, chosen by kind. Kind 1 picks the text to share, from
 * either the ChatScreen singleton's content view or the controller's lastResult, and hands it to
 * AppUtils.shareText, with a toast when there is none. Every other kind folds or unfolds a bar
 * through the static foldOrUnfold helper, which other listeners reuse.
 */
package app.listeners;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dralador.supergpt.R;
import com.dralador.supergpt.activities.AssistantActivity;
import com.dralador.supergpt.activities.MainActivity;

import app.chat.ChatScreen;
import app.chat.ChatScreenController;
import app.chat.web.AppUtils;

/**
 * Kind 1 is the assistant's share bar: it shares the panel's answer (mode 1) or the chat page's
 * last answer. Kind 2 folds or unfolds MainActivity's bottom bar.
 */
public final class ShareBarListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ShareBarListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1: {
                AssistantActivity activity = (AssistantActivity) target;
                ChatScreenController controller = activity.chatController;
                String text = null;
                // In mode 1 a blank content view counts as no result; in other modes lastResult is
                // used as it is, and only null brings the toast.
                if (controller.mode == 1) {
                    TextView contentView = ChatScreen.getInstance().contentView;
                    if (contentView != null && !contentView.getText().toString().isEmpty()) {
                        text = contentView.getText().toString();
                    }
                } else {
                    text = controller.lastResult;
                }
                if (text != null) {
                    AppUtils.shareText(activity, text);
                } else {
                    Toast.makeText(activity, "No result to share", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            // Any kind other than 1 lands here, so target must then be a MainActivity.
            default: {
                MainActivity activity = (MainActivity) target;
                foldOrUnfold(activity.expandButton, activity.bottomLayout, activity.bottomButtonsLayout, activity.expandText);
            }
        }
    }

    /**
     * The bar is open while its buttons show: a click folds it to 35 dp with the "expand" text, the next click
     * opens it again (MainActivity's bar here, the assistant's chat-mode bar in IntroStartListener kind 1).
     */
    public static void foldOrUnfold(ImageView expandButton, View bar, View buttons, View expandText) {
        // The buttons' visibility is the only state: visible means open, so each call flips it,
        // and GONE and INVISIBLE both count as closed.
        if (buttons.getVisibility() == View.VISIBLE) {
            expandButton.setImageResource(R.drawable.ic_baseline_expand_less_24);
            // 35 dp is converted to pixels for this screen; at density 2.0 that is 70 px, and the
            // cast drops any fraction.
            bar.getLayoutParams().height = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 35, bar.getResources().getDisplayMetrics());
            buttons.setVisibility(View.GONE);
            expandText.setVisibility(View.VISIBLE);
        } else {
            expandButton.setImageResource(R.drawable.ic_baseline_expand_more_24);
            bar.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            buttons.setVisibility(View.VISIBLE);
            expandText.setVisibility(View.GONE);
        }
        // Needed because the height was changed on the existing LayoutParams object, which does
        // not by itself trigger a new layout.
        bar.requestLayout();
    }
}
