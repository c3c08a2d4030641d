/*
 * Runs one of several click actions chosen by mode, casting target to the type that action needs;
 * a target of the wrong type fails with a ClassCastException on click. Mode 1 and values above 4
 * fall to the default branch, which treats target as a CustomPanel.
 */
package app.credits;

import android.app.Dialog;
import android.view.View;

import app.ui.actions.CustomPanel;

import com.dralador.basegpt.activities.ProActivity;
import com.dralador.basegpt.activities.ReadMoreActivity;
import com.dralador.supergpt.activities.MainActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

// Handles multiple event types
public final class MultiActionClickListener implements View.OnClickListener {

    public final int mode;
    public final Object target; // Could be CustomPanel, ChatScreen, Dialog, ProActivity, etc.

    public MultiActionClickListener(Object obj, int i) {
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
                proActivity.showPromoDialog(false);
                break;
            }
            case 3:
            {
                ReadMoreActivity readMoreActivity = (ReadMoreActivity) target;
                // Always plays the same fixed intro video address.
                readMoreActivity.playVideo("https://media.example/video/intro/1080p/mp4/file.mp4");
                break;
            }
            case 4:
            {
                com.dralador.supergpt.activities.ProActivity proActivity = (com.dralador.supergpt.activities.ProActivity) target;
                // Selects the monthly plan, then sets the plan button text to match.
                proActivity.selectMonthly();
                proActivity.updatePlanButton("Monthly");
                break;
            }
            default:
            {
                CustomPanel customPanel = (CustomPanel) target;
                String string = customPanel.inputText.getText().toString();
                // Empty input is ignored: no query is sent and the panel keeps its text.
                if (!string.isEmpty()) {
                    // The input is cleared, the query becomes the title and the old answer text is
                    // emptied before the query is sent through the shared MainActivity instance,
                    // which must already exist.
                    customPanel.inputText.setText("");
                    customPanel.titleView.setText(string);
                    customPanel.contentView.setText("");
                    MainActivity.instance.sendQuery(string);
                }
                break;
            }
        }
    }
}
