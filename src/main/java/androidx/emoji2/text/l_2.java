/*
 * Runnable whose kind picks both the job and the type the target is cast to: ChatScreenController
 * for 2, AssistantActivity for 3, MainPurchaseListener for any other. Kinds 2 and 3 catch every
 * exception and only print it, so a failure leaves the buttons or purchases as they were instead
 * of throwing from the posted runnable. The default branch has no such guard.
 */
package androidx.emoji2.text;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dralador.supergpt.R;
import com.dralador.supergpt.activities.AssistantActivity;
import com.dralador.supergpt.activities.MainActivity;

import app.chat.ChatScreen;
import app.chat.ChatScreenController;
import app.listeners2.AssistantPurchaseListener;
import app.listeners2.MainPurchaseListener;
import billing.PurchaseManager;

/**
 * Kind 2: the assistant's speak buttons follow the speaking state. Kind
 * 3: the assistant restores its purchases (as MainActivity does on start). Kind 4: after the no-ads purchase the
 * drawer drops "remove ads" and its header says "no ads".
 */
public final class l_2 implements Runnable {
    public final Object target;
    public final int kind;

    public l_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2: {
                ChatScreenController controller = (ChatScreenController) target;
                try {
                    // The speaking state is read once, so the chat screen's buttons and the
                    // controller's buttons follow the same value.
                    boolean speaking = controller.isSpeaking();
                    ChatScreen chatScreen = ChatScreen.getInstance();
                    // ChatScreen may not have built its views yet, and then only the controller's
                    // buttons change; otherwise exactly one of speak and stop is visible, with
                    // stop shown while speaking.
                    if (chatScreen.speakView != null) {
                        chatScreen.speakView.setVisibility(speaking ? View.GONE : View.VISIBLE);
                        chatScreen.stopSpeakView.setVisibility(speaking ? View.VISIBLE : View.GONE);
                    }
                    // Both the plain and the translated speak icons get the same picture and
                    // background: stop on a bordered circle while speaking, volume on a filled
                    // circle otherwise.
                    if (controller.speakAloudButton != null) {
                        int icon = speaking ? R.drawable.ic_baseline_stop_24 : R.drawable.ic_baseline_volume_up_24;
                        int background = speaking ? R.drawable.circle_border : R.drawable.circle;
                        controller.speakAloudButton.setImageResource(icon);
                        controller.speakTranslatedIcon.setImageResource(icon);
                        controller.speakAloudButton.setBackground(ContextCompat.getDrawable(controller.activity, background));
                        controller.speakTranslatedIcon.setBackground(ContextCompat.getDrawable(controller.activity, background));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 3: {
                AssistantActivity activity = (AssistantActivity) target;
                try {
                    // A new AssistantPurchaseListener receives the restore result for this
                    // activity; any exception from the billing call is printed and dropped.
                    PurchaseManager.getInstance().checkPurchases(activity, new AssistantPurchaseListener(activity));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            // The target must be a MainPurchaseListener whose activity has the nav_remove_ads item
            // and the titleNavHeader view, or NullPointerException follows.
            default: {
                MainActivity activity = ((MainPurchaseListener) target).activity;
                activity.navigationView.getMenu().findItem(R.id.nav_remove_ads).setVisible(false);
                // The header text is a space followed by the no_ads string.
                String title = " " + activity.getString(R.string.no_ads);
                ((TextView) activity.findViewById(R.id.titleNavHeader)).setText(title);
            }
        }
    }
}
