package app.core;

import android.app.Dialog;
import android.view.View;

import com.dralador.basegpt.activities.ProActivity;
import com.dralador.supergpt.activities.VoiceSettingsActivity;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ((Dialog) this.target).dismiss();
                return;
            case 1:
                ProActivity proActivity = (ProActivity) this.target;
                int i = ProActivity.REQUEST_CODE;
                proActivity.startPurchase(true);
                return;
            case 2:
                com.dralador.supergpt.activities.ProActivity proActivity2 = (com.dralador.supergpt.activities.ProActivity) this.target;
                int i2 = com.dralador.supergpt.activities.ProActivity.REQUEST_CODE;
                proActivity2.selectYearlyPlan();
                proActivity2.setSelectedPlan("Yearly");
                return;
            default:
                VoiceSettingsActivity voiceSettingsActivity = (VoiceSettingsActivity) this.target;
                int i3 = VoiceSettingsActivity.REQUEST_CODE;
                voiceSettingsActivity.saveVoiceSettings();
                return;
        }
    }

    public ActionClickListener(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }
}
