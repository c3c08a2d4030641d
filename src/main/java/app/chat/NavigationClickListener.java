/*
 * Handles navigation clicks by kind: kind 0 starts translating the chat page, kind 1 opens
 * ProActivity from an AssistantActivity, kind 2 shares MainActivity's speech input and last result
 * through CustomPanel, and any other kind opens ReadMoreActivity.
 */
package app.chat;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dralador.basegpt.activities.ProActivity;
import com.dralador.supergpt.activities.AssistantActivity;
import com.dralador.supergpt.activities.MainActivity;
import com.dralador.supergpt.activities.ReadMoreActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import config.ConfigLoader;
import app.ui.actions.CustomPanel;

public final class NavigationClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:

                ChatScreenController controller = (ChatScreenController) target;
                // Logs a "translate" analytics event with no parameters before the translation
                // starts.
                FirebaseAnalytics.getInstance(controller.activity).logEvent("translate" ,null);
                 // The listener is installed before the script is evaluated, so text delivered to
                 // textResultCallback afterwards reaches TranslateResultListener, which then
                 // clears the field itself.
                 controller.textResultCallback = new TranslateResultListener(controller);
                controller.webView.evaluateJavascript(ConfigLoader.getInstance().translateScript, null);
                return;

            case 1:
                Context context = (AssistantActivity) target;
                context.startActivity(new Intent(context, ProActivity.class));
                return;

            case 2:
                MainActivity mainActivity = (MainActivity) target;
                CustomPanel.getInstance().share(mainActivity, mainActivity.speechInput, mainActivity.lastResult);


                return;

            default:

                 // The default branch expects the ProActivity from the supergpt activities
                 // package, not the one imported at the top, and reuses the Context variable
                 // declared in case 1.
                 context = (com.dralador.supergpt.activities.ProActivity) target;
                context.startActivity(new Intent(context, ReadMoreActivity.class));
                return;
        }
    }


    public NavigationClickListener(Object target2, int kind) {
        this.kind = kind;
        this.target = target2;
    }
}
