/*
 * The target is cast according to kind, so a target of the wrong type for its kind throws
 * ClassCastException when run.
 */
package androidx.activity;

import android.view.View;

import com.dralador.supergpt.activities.MainActivity;

import app.chat.ChatScreenController;

/**
 * Kind 1: the assistant's speech panel has slid away, so it is reset
 * for the next use. Kind 4: three seconds after a first back press, the next one no longer exits.
 */
public final class g implements Runnable {
    public final Object target;
    public final int kind;

    public g(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Every kind other than 1 takes the default branch, so kind 4 is just one of the values
        // that clear backPressedOnce.
        switch (kind) {
            case 1: {
                ChatScreenController controller = (ChatScreenController) target;
                // The panel is hidden and its text cleared, the send button and edit field are
                // hidden, and the icon and read-only text are shown again; isEditing is cleared
                // last, once the views match the non-editing state.
                controller.speechPanel.setVisibility(View.GONE);
                controller.speechTextView.setText("");
                controller.sendButton.setVisibility(View.GONE);
                controller.speechIcon.setVisibility(View.VISIBLE);
                controller.speechEditText.setVisibility(View.GONE);
                controller.speechTextView.setVisibility(View.VISIBLE);
                controller.isEditing = false;
                return;
            }
            default:
                ((MainActivity) target).backPressedOnce = false;
        }
    }
}
