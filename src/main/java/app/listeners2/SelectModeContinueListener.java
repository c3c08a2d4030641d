/*
 * Completes the mode picker. It saves the chosen mode under "appMode" and opens AssistantActivity
 * with the mode and the fromIntro flag as extras. It then finishes the picker. Both modes open the
 * same AssistantActivity, and only the "appMode" extra tells them apart.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import app.chat.web.AppUtils;

import com.dralador.supergpt.activities.AssistantActivity;
import com.dralador.supergpt.activities.SelectModeActivity;

import java.util.Objects;

public final class SelectModeContinueListener implements View.OnClickListener {
    public final SelectModeActivity activity;
    public final RadioButton chatRadio;
    public final RadioButton assistantRadio;
    public final boolean fromIntro;

    public SelectModeContinueListener(SelectModeActivity selectModeActivity, RadioButton chatRadio, RadioButton assistantRadio, boolean fromIntro) {
        this.activity = selectModeActivity;
        this.chatRadio = chatRadio;
        this.assistantRadio = assistantRadio;
        this.fromIntro = fromIntro;
    }

    @Override
    public final void onClick(View view) {
        SelectModeActivity selectModeActivity = this.activity;
        RadioButton chatButton = this.chatRadio;
        RadioButton assistantButton = this.assistantRadio;
        boolean openedFromIntro = this.fromIntro;
        Objects.requireNonNull(selectModeActivity);
        // The stored mode is "chat" only when the chat button is checked; any other state stores
        // "assistant".
        if (chatButton.isChecked()) {
            AppUtils.putString(selectModeActivity, "appMode", "chat");
        } else {
            AppUtils.putString(selectModeActivity, "appMode", "assistant");
        }
        // The select listeners leave exactly one button checked after any tap on them, so in that
        // state this test and the one above pick the same mode.
        if (assistantButton.isChecked()) {
            Intent intent = new Intent(selectModeActivity, AssistantActivity.class);
            intent.putExtra("appMode", "assistant");
            intent.putExtra("fromIntro", openedFromIntro);
            selectModeActivity.startActivity(intent);
        } else {
            Intent intent2 = new Intent(selectModeActivity, AssistantActivity.class);
            intent2.putExtra("appMode", "chat");
            intent2.putExtra("fromIntro", openedFromIntro);
            selectModeActivity.startActivity(intent2);
        }
        // Finishing removes the picker from the back stack, so pressing back in the assistant
        // screen doesn't return to it.
        selectModeActivity.finish();
    }
}
