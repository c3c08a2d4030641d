/*
 * Confirms the choice on the mode selection screen. It stores the selected mode under "appMode",
 * opens AssistantActivity with the mode and the fromIntro flag as extras, and then finishes the
 * selection screen.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import app.chat.web.AppUtils;
import com.dralador.supergpt.activities.AssistantActivity;
import com.dralador.supergpt.activities.SelectModeActivity;

public final class ModeConfirmListener implements View.OnClickListener {
    public final SelectModeActivity activity;
    public final RadioButton chatRadio;
    public final RadioButton assistantRadio;
    public final boolean fromIntro;

    @Override
    public final void onClick(final View view) {
        final SelectModeActivity selectModeActivity = this.activity;
        final CompoundButton chatRadio = this.chatRadio;
        final CompoundButton assistantRadio = this.assistantRadio;
        final boolean fromIntro = this.fromIntro;
        // The stored value follows the chat button: "chat" if it is checked, "assistant" in every
        // other case.
        if (chatRadio.isChecked()) {
            AppUtils.setString(selectModeActivity, "appMode", "chat");
        }
        else {
            AppUtils.setString(selectModeActivity, "appMode", "assistant");
        }
        // The intent extra follows the assistant button instead, so it matches the stored value
        // when exactly one of the two buttons is checked.
        if (assistantRadio.isChecked()) {
            final Intent intent = new Intent(selectModeActivity, AssistantActivity.class);
            intent.putExtra("appMode", "assistant");
            intent.putExtra("fromIntro", fromIntro);
            selectModeActivity.startActivity(intent);
        }
        else {
            final Intent intent2 = new Intent(selectModeActivity, AssistantActivity.class);
            intent2.putExtra("appMode", "chat");
            intent2.putExtra("fromIntro", fromIntro);
            selectModeActivity.startActivity(intent2);
        }
        // Finishing removes the selection screen, so pressing Back in AssistantActivity does not
        // return to it.
        selectModeActivity.finish();
    }


    public ModeConfirmListener(final SelectModeActivity activity, final RadioButton chatRadio, final RadioButton assistantRadio, final boolean fromIntro) {
        this.activity = activity;
        this.chatRadio = chatRadio;
        this.assistantRadio = assistantRadio;
        this.fromIntro = fromIntro;
    }
}
