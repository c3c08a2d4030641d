/*
 * Click listener whose action is picked by mode, with the owner object and the activity fixed when
 * it is constructed.
 */
package app.ui.actions;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import app.chat.web.AppUtils;

public final class TextActionListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;
    public final Activity activity;

    public TextActionListener(Object owner, Activity activity, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 copies the custom panel content; any other mode shares the status text.
        switch (mode) {
            case 0:
                // In mode 0 the owner must be a CustomPanel, or this cast throws. The text is read
                // at click time, so the copy holds whatever the panel shows at that moment.
                CustomPanel panel = (CustomPanel) owner;
                Activity act = activity;
                String txt = panel.contentView.getText().toString();
                ClipboardManager clip = (ClipboardManager) act.getSystemService(
                        Context.CLIPBOARD_SERVICE);
                // The clip is plain text with the label "text".
                ClipData data = ClipData.newPlainText("text", txt);
                clip.setPrimaryClip(data);
                // Modes other than 0 match no case, and the click has no effect.
                break;
        }
    }
}
