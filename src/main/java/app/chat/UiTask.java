/*
 * Runs one UI step chosen by kind. Kind 0 scales the controller's speech icon back to full size
 * and then runs an AnimationRunnable. Kind 1 initializes the search panel with the controller's
 * host holder. Kind 2 hides MainActivity's translation layout.
 */
package app.chat;

import com.dralador.supergpt.activities.MainActivity;

public final class UiTask implements Runnable {

    public final int kind;
    public final Object target;

    public UiTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ChatScreenController controller = (ChatScreenController) this.target;
                controller.speechIcon.animate()
                        .scaleX(1.0f).scaleY(1.0f)
                        .setDuration(300).withEndAction(new AnimationRunnable(controller, 1));
                break;
            case 1:
                ((ChatScreenController.JsBridge) target).controller.searchPanel.init(((ChatScreenController.JsBridge) target).controller.hostHolder);
                break;
            case 2:
                ((MainActivity) target).translateLayout.setVisibility(android.view.View.GONE);
                break;
        }

    }
}
