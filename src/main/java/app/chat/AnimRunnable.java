/*
 * Runs one of two UI steps on an AssistantController, chosen by type. Type 0 returns the voice
 * screen to idle and, when an answer is ready, may show a pro banner and then reveals the share
 * and copy bars. Any other type starts the mic icon's scale-up animation.
 */
package app.chat;

import android.app.Activity;

import com.dralador.supergpt.R;

import common.Prefs;
import common.ProBanner;
import common.ViewHost;

public final class AnimRunnable implements Runnable {
    /**
     * Type 0 selects the reset. Every other value selects the mic animation.
     */
    public final int type;
    public final AssistantController owner;

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                {
                    AssistantController controller = this.owner;
                    // Visibility 8 is GONE and 0 is VISIBLE. The loading view and action bar are
                    // hidden, and the mic icon and the result text are shown.
                    controller.loadingView.setVisibility(8);
                    controller.resultText.setText("");
                    controller.partialText.setText("");
                    controller.actionBar.setVisibility(8);
                    controller.micIcon.setVisibility(0);
                    controller.partialText.setVisibility(8);
                    controller.resultText.setVisibility(0);
                    controller.listening = false;
                    // answerReady is cleared first, so a later run of this reset does not count or
                    // show the banner again for the same answer.
                    if (controller.answerReady) {
                        controller.answerReady = false;
                        ViewHost host = controller.host;
                        try {
                            Activity activity = host.activity;
                            // Non-pro users see the pro banner up to 10 times.
                            if (activity instanceof Activity && !Prefs.isPro(activity)) {
                                // For example, a stored 9 passes the check, 10 is written through
                                // Prefs.putInt and the banner is shown. A stored 10 shows nothing.
                                int count = activity.getSharedPreferences("proBannerCount", 0).getInt("proBannerCount", 0);
                                if (count < 10) {
                                    Prefs.putInt(activity, "proBannerCount", count + 1);
                                    ProBanner.getInstance().show(activity, null);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        controller.host.findView(R.id_2.shareBar).setVisibility(0);
                        controller.host.findView(R.id_2.copyBar).setVisibility(0);
                    }
                    return;
                }
            default:
                {
                    AssistantController controller = this.owner;
                    // The icon grows to 120% over 300 ms. ControllerRunnable type 1 runs when the
                    // animation ends.
                    controller.micIcon.animate().scaleX(1.2F).scaleY(1.2F).setDuration(300L)
                            .withEndAction(new ControllerRunnable(controller, 1));
                    return;
                }
        }
    }

    public AnimRunnable(AssistantController assistantController, int i9) {
        this.type = i9;
        this.owner = assistantController;
    }
}
