/*
 * Handles a tap on the assistant option of the mode picker. It checks the assistant radio button,
 * unchecks the chat one and stores "assistant" under the "appMode" preference.
 * ChatModeSelectListener does the mirror image, and SelectModeContinueListener later writes the
 * same key again from the radio state.
 */
package app.listeners2;

import android.view.View;
import android.widget.RadioButton;

import app.chat.web.AppUtils;

import com.dralador.supergpt.activities.SelectModeActivity;

import java.util.Objects;

public final class AssistantModeSelectListener implements View.OnClickListener {
    public final SelectModeActivity activity;
    public final RadioButton chatRadio;
    public final RadioButton assistantRadio;

    public AssistantModeSelectListener(SelectModeActivity selectModeActivity, RadioButton chatRadio, RadioButton assistantRadio) {
        this.activity = selectModeActivity;
        this.chatRadio = chatRadio;
        this.assistantRadio = assistantRadio;
    }

    @Override
    public final void onClick(View view) {
        SelectModeActivity selectModeActivity = this.activity;
        RadioButton chatButton = this.chatRadio;
        RadioButton assistantButton = this.assistantRadio;
        Objects.requireNonNull(selectModeActivity);
        // Both buttons are set here, so exactly one of the pair is checked after the tap.
        chatButton.setChecked(false);
        assistantButton.setChecked(true);
        AppUtils.putString(selectModeActivity, "appMode", "assistant");
    }
}
