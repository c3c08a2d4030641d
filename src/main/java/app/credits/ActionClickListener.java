/*
 * Routes a button click to one of several screen actions chosen by mode, casting target to the
 * type that action needs. The creator must pair each target with its matching mode, or the cast
 * fails with a ClassCastException at click time. Mode 1 and any value above 7 reach the default
 * branch and do nothing.
 */
package app.credits;

import android.app.Dialog;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;


import com.dralador.basegpt.activities.ProActivity;
import com.dralador.basegpt.activities.ReadMoreActivity;
import com.dralador.supergpt.activities.AssistantActivity;
import com.dralador.supergpt.activities.VoiceSettingsActivity;

// Handles multiple event types
public final class ActionClickListener implements View.OnClickListener {

    public final int mode;
    /**
     * Typed as Object so one listener class can serve many screens; onClick decides its real type
     * from mode alone.
     */
    public final Object target; // Could be Activity, Dialog, ChatView, k8.v_2, etc.

    public ActionClickListener(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
            {
                Dialog dialog = (Dialog) target;
                dialog.dismiss();
                break;
            }
            case 2:
            {
                ProActivity proActivity = (ProActivity) target;
                // Selects the yearly plan first, then refreshes the price label with the matching
                // plan text.
                proActivity.selectYearly();
                proActivity.updatePriceText("Yearly");
                break;
            }
            case 3:
            {
                ReadMoreActivity readMoreActivity = (ReadMoreActivity) target;
                // Hides the video container and then stops playback, closing the inline player in
                // one click.
                readMoreActivity.videoContainer.setVisibility(View.GONE);
                readMoreActivity.videoView.stopPlayback();
                break;
            }
            case 4:
            {
                AssistantActivity assistantActivity = (AssistantActivity) target;
                // Opens the basegpt ProActivity, not the supergpt one that mode 5 works with, from
                // the assistant screen.
                assistantActivity.startActivity(new Intent(assistantActivity, ProActivity.class));
                break;
            }
            case 5:
            {
                com.dralador.supergpt.activities.ProActivity proActivity = (com.dralador.supergpt.activities.ProActivity) target;
                proActivity.selectThreeMonths();
                proActivity.updatePlanButton("3 Months");
                break;
            }
            case 6:
            {
                com.dralador.supergpt.activities.ReadMoreActivity readMoreActivity = (com.dralador.supergpt.activities.ReadMoreActivity) target;
                // Always plays the same fixed guide video address.
                readMoreActivity.playVideo("https://media.example/video/guide/1080p/mp4/file.mp4");
                break;
            }
            case 7:
            {
                VoiceSettingsActivity voiceSettingsActivity = (VoiceSettingsActivity) target;
                voiceSettingsActivity.togglePreview();
                break;
            }
            default:
            {
                break;
            }
        }
    }
}
