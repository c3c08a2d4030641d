/*
 * Handles a tap that selects assistant mode on the mode selection screen: it checks the assistant
 * radio button, unchecks the chat one, and stores "assistant" under the "appMode" key through
 * AppUtils.
 */
package app.handlers;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import app.chat.web.AppUtils;
import com.dralador.supergpt.activities.SelectModeActivity;

public final class AssistantModeListener implements View.OnClickListener {
    public final SelectModeActivity activity;
    public final RadioButton chatRadio;
    public final RadioButton assistantRadio;

    @Override
    public final void onClick(final View view) {
        final SelectModeActivity selectModeActivity = this.activity;
        final CompoundButton chatRadio = this.chatRadio;
        final CompoundButton assistantRadio = this.assistantRadio;
        // Both buttons are set explicitly, so after the tap only the assistant button of the pair
        // shows as checked.
        chatRadio.setChecked(false);
        assistantRadio.setChecked(true);
        AppUtils.setString(selectModeActivity, "appMode", "assistant");
    }


    public AssistantModeListener(final SelectModeActivity activity, final RadioButton chatRadio, final RadioButton assistantRadio) {
        this.activity = activity;
        this.chatRadio = chatRadio;
        this.assistantRadio = assistantRadio;
    }
}
